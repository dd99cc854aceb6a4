/*
 * Defines the scripting operations of the Debug view. These cover stepping, running, suspending,
 * resetting and terminating targets; waiting for a state such as running, suspended or
 * disconnected; and selecting debug contexts and stack frames. Labels for each action come in
 * parallel constant families, as exact text or as patterns. Many methods take one or more
 * IDebugContext values, so one call can act on several cores at once. Stack frames are handled as
 * text, which can be split into four numbered segments or matched with a pattern built from four
 * expressions.
 */
package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.IDebugContext;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.view.IView;

public interface IDebugView extends IView {
    String ID = "org.eclipse.debug.ui.DebugView";

    /**
     * The <regexp> prefix marks the rest of the string as a regular expression, so STEP_OVER_VT
     * accepts any label that starts with Step Over. Each stepping action repeats in the _VT, _TB
     * and _MM families.
     */
    String STEP_OVER_VT = "<regexp>Step Over.*";
    String STEP_INTO_VT = "<regexp>Step Into.*";
    String STEP_ASM_INTO_VT = "<regexp>.*Assembly Step Into.*";
    String STEP_ASM_OVER_VT = "<regexp>.*Assembly Step Over.*";
    String STEP_OUT_VT = "<regexp>.*Step Return.*";
    String RESUME_VT = "<regexp>.*Resume.*";
    String RESET_VT = "<regexp>.*Reset.*";
    /**
     * HALT_VT and RESTART_VT are exact labels, while their _TB forms below are patterns that also
     * accept trailing text.
     */
    String HALT_VT = "Suspend";
    String RESTART_VT = "Restart";
    String TERMINATE_VTM = "<regexp>Terminate.*";
    String REMOVE_ALL_TERMINATED_LAUNCHES_VT = "Remove All Terminated Launches";

    String STEP_OVER_TB = "<regexp>Step Over.*";
    String STEP_INTO_TB = "<regexp>Step Into.*";
    String STEP_ASM_INTO_TB = "<regexp>.*Assembly Step Into.*";
    String STEP_ASM_OVER_TB = "<regexp>.*Assembly Step Over.*";
    String STEP_OUT_TB = "<regexp>.*Step Return.*";
    String RESUME_TB = "<regexp>.*Resume.*";
    String RESET_TB = "<regexp>.*Reset.*";
    String HALT_TB = "<regexp>Suspend.*";
    String RESTART_TB = "<regexp>Restart.*";
    String TERMINATE_TB = "<regexp>Terminate.*";

    /**
     * The Run/ part puts the pattern under the Run menu, so Run/<regexp>Step Over.* looks for a
     * Step Over item only there.
     */
    String STEP_OVER_MM = "Run/<regexp>Step Over.*";
    String STEP_INTO_MM = "Run/<regexp>Step Into.*";
    String STEP_ASM_INTO_MM = "Run/<regexp>Assembly Step Into.*";
    String STEP_ASM_OVER_MM = "Run/<regexp>Assembly Step Over.*";
    String STEP_OUT_MM = "Run/<regexp>Step Return.*";
    String RESUME_MM = "Run/<regexp>Resume.*";
    String HALT_MM = "Run/<regexp>Suspend.*";
    String RESTART_MM = "Run/<regexp>Restart.*";
    /**
     * Needs Terminate followed later by All, as in Terminate All, whereas TERMINATE_VTM also
     * accepts plain Terminate.
     */
    String TERMINATE_VCM = "<regexp>Terminate.*All.*";

    String STATE_DISCONNECTED = "Disconnected";
    String STATE_RUNNING = "Running";

    String STATE_PATTERN_DISCONNECTED = "<regexp>.*Disconnected.*";
    String STATE_PATTERN_RUNNING = "<regexp>.*Running.*";
    String STATE_PATTERN_SUSPENDED = "<regexp>.*Suspended.*";

    /**
     * Segment indices for getStackFrameSegment, in the order function, source file, source line,
     * program counter. They follow the same order as the four expressions that
     * getStackFramePattern takes.
     */
    static final int STACK_FRAME_SEGMENT_FUNCTION = 0;
    static final int STACK_FRAME_SEGMENT_SOURCE_FILE = 1;
    static final int STACK_FRAME_SEGMENT_SOURCE_LINE = 2;
    static final int STACK_FRAME_SEGMENT_PC = 3;

    /**
     * Narrows getControl to ITree, so callers can walk the view's rows without a cast.
     */
    @Override
    ITree getControl() throws ScriptingException;

    void terminateAll() throws ScriptingException;

    /**
     * Run to main
     */
    void runToMain() throws ScriptingException;

    /**
     * Step over
     */
    void stepOver() throws ScriptingException;

    /**
     * Step over the specified number of times
     */
    void stepOver(int count) throws ScriptingException;

    void stepInto() throws ScriptingException;

    void stepOut() throws ScriptingException;

    /**
     * Assembly step over
     */
    void assemblyStepOver() throws ScriptingException;

    /**
     * Assembly step into
     */
    void assemblyStepInto() throws ScriptingException;

    /**
     * Run to next breakpoint
     */
    void resume() throws ScriptingException;

    /**
     * Suspend execution
     */
    void suspend() throws ScriptingException;

    void restart() throws ScriptingException;

    /**
     * Reset
     */
    void reset() throws ScriptingException;

    void removeAllTerminatedLaunches() throws ScriptingException;

    /**
     * Wait for the Debug view to change from a suspended state to a running state
     */
    void waitUntilRunning() throws ScriptingException;

    void waitUntilDisconnected() throws ScriptingException;

    void terminate(String name) throws ScriptingException;

    /**
     * A call with no arguments binds to this overload and not to the IDebugContext... form,
     * because Java tries fixed-arity methods before variable-arity ones.
     */
    void waitUntilTopStackFrameSelected() throws ScriptingException;

    /**
     * Wait until the specified stack frame is the top stack frame
     */
    void waitUntilTopStackFrameSelected(String stackFrame) throws ScriptingException;

    /**
     * Unlike the other overloads this declares Exception, so callers must catch or rethrow the
     * general checked exception.
     */
    void waitUntilTopStackFrameSelected(String stackFrame, int timeout) throws Exception;

    void setActiveDebugContext(IDebugContext context) throws ScriptingException;

    /**
     * Builds one pattern string for the given context from four expressions, one for each
     * STACK_FRAME_SEGMENT_ index from function to program counter.
     */
    String getStackFramePattern(IDebugContext context, String functionExp, String locationExp, String locExp,
            String pcExp) throws ScriptingException;

    /**
     * segment should be one of the STACK_FRAME_SEGMENT_ constants 0 to 3; for example, 2 asks for
     * the source-line part of stackFrame.
     */
    String getStackFrameSegment(IDebugContext context, String stackFrame, int segment) throws ScriptingException;

    /**
     * The timeout comes before the stack frame here, the reverse of the String, int overload of
     * waitUntilTopStackFrameSelected.
     */
    void waitUntilStackFrameExists(IDebugContext context, int timeout, String stackFrame) throws ScriptingException;

    void selectTopStackFrame(IDebugContext context) throws ScriptingException;

    void selectStackFrame(IDebugContext context, String stackFrame) throws ScriptingException;

    /**
     * With no arguments the varargs array is empty, because there is no zero-argument
     * waitUntilSuspended to bind to instead.
     */
    void waitUntilSuspended(IDebugContext... context) throws ScriptingException;

    void selectContexts(IDebugContext... contexts) throws ScriptingException;

    String getContextPath(IDebugContext context, boolean tab) throws ScriptingException;

    String getStackFrame(IDebugContext context, int level) throws ScriptingException;

    /**
     * Returns an array, and an IDebugContext[] can be passed straight to the varargs parameters of
     * selectContexts or waitUntilSuspended.
     */
    IDebugContext[] getSelectedContexts() throws ScriptingException;

    /**
     * Reached only when at least one context or an explicit array is passed; an empty call goes to
     * the no-argument overload.
     */
    void waitUntilTopStackFrameSelected(IDebugContext... contexts) throws ScriptingException;

    /**
     * Java requires the varargs parameter to be last, so the state string comes before the
     * contexts.
     */
    void waitUntilState(String stateToWaitFor, IDebugContext... context) throws ScriptingException;

    /**
     * Takes exactly one context, unlike the varargs waitUntilSuspended, together with a
     * caller-supplied error string.
     */
    void waitUntilSuspended(String errorString, IDebugContext context) throws ScriptingException;

}
