/*
 * Drives the Debug view for scripts by matching node labels in its tree. The tree's levels are
 * launch, a debug target per CPU, a thread, and stack frames listed top first. getContextPath
 * builds regular-expression paths over the launch and target labels, and selection, waits and
 * frame reads all rely on them. Run control activates the view, runs a toolbar or menu action
 * while a debug event listener waits for one event kind, and then waits for the UI. Tree items are
 * read in polling callbacks passed to Waiter.waitFor or in SafeRunnable.sync.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.*;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IDebugView;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.action.IMenuAction;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.internal.*;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.*;

import org.eclipse.debug.core.*;
import org.eclipse.debug.ui.AbstractDebugView;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;

/**
 * The <i>Debug</i> view: launch "name [type]" / per CPU a debug target "cpu (state)" / a thread / stack frames
 * "function() at file:line pc", top first. Actions act on the selected context.
 */
public class DebugView extends View implements IDebugView {
    /** A stack frame label; group STACK_FRAME_SEGMENT_* + 1 is the segment. */
    private static final Pattern FRAME = Pattern.compile("(.*)\\(\\) at (.*):(\\d+) (0x\\p{XDigit}+)");
    /** The thread level between a context's node and its stack frames. */
    private static final String THREAD = "/<regexp>.*/";

    public DebugView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    private Tree tree() {
        // This is the SWT tree behind the debug viewer, so the view part must be an
        // AbstractDebugView.
        return (Tree)((AbstractDebugView)fViewPart).getViewer().getControl();
    }

    public ITree getControl() {
        // A new scripting wrapper is made on every call, around the same SWT tree.
        return new com.ti.ccstudio.scripting.ui.control.impl.Tree(tree(), this);
    }

    /** Whether the debug target node is the context path's. */
    private static boolean isContext(TreeItem target, String[] path) {
        // path[0] is the launch pattern and path[1] the target pattern, both split from a
        // getContextPath result. For example, a target "CPU1 (Suspended)" under the launch "demo
        // [x]" matches the paths built for a context named CPU1 in the set demo.
        return StringUtils.match(target.getText(), path[1]) && StringUtils.match(target.getParentItem().getText(), path[0]);
    }

    /** Runs the action and waits for a debug event of the kind (DebugEvent.SUSPEND, ...). */
    private void runAndWait(IMenuAction action, int kind) throws ScriptingException {
        activate();
        AtomicBoolean fired = new AtomicBoolean();
        // The listener marks any event of the kind from any debug element.
        IDebugEventSetListener listener = events -> {
            for (DebugEvent e : events)
                if (e.getKind() == kind)
                    fired.set(true);
        };
        // The listener is registered before the action runs, so an event fired during run is not
        // missed.
        DebugPlugin.getDefault().addDebugEventListener(listener);
        try {
            action.run();
            // The supplier returns null to keep polling and TRUE to stop.
            Waiter.waitFor("debug event " + kind, () -> fired.get() ? Boolean.TRUE : null);
        } finally {
            // The listener is removed in finally, so a time-out or a failing action leaves no
            // listener registered.
            DebugPlugin.getDefault().removeDebugEventListener(listener);
        }
        // An event can arrive before the view redraws, so the UI is waited for after the event is
        // seen.
        Waiter.waitUntilUIUpdates();
    }

    private void step(String action) throws ScriptingException {
        // Steps, halt, restart and reset all count as done when a SUSPEND event is seen.
        runAndWait(getToolbarAction(action), DebugEvent.SUSPEND);
    }

    /** Waits until a selected node is the top frame of the context (any if null) matching frame (any if null). */
    private void waitUntilTopFrame(IDebugContext context, String frame, long timeout) throws ScriptingException {
        // The context path is split into launch and target patterns once, before polling. A null
        // context means any context.
        String[] path = context == null ? null : StringUtils.splitPath(getContextPath(context, true));
        Waiter.waitFor("top frame " + frame, () -> {
            for (TreeItem item : tree().getSelection()) {
                TreeItem thread = item.getParentItem();
                TreeItem target = thread == null ? null : thread.getParentItem();
                // An item counts as a top frame only when it has a thread, a target and a launch
                // above it and is its thread's first child. A selected target node fails this
                // test, because its grandparent is the launch, which has no parent.
                if (target != null && target.getParentItem() != null && thread.getItem(0) == item
                        && (frame == null || StringUtils.match(item.getText(), frame))
                        && (path == null || isContext(target, path)))
                    return item;
            }
            // Returning null keeps the wait going until the timeout.
            return null;
        }, timeout);
    }

    public void terminateAll() throws ScriptingException {
        UIScripting.log();
        activate();
        IMenuAction action = getContextMenuAction(TERMINATE_VCM);
        // When the context-menu terminate entry is disabled, the call returns without running or
        // waiting.
        if (action.isEnabled()) {
            action.run();
            // The wait ends once every launch in the launch manager reports terminated. With no
            // launches, allMatch is true at once.
            Waiter.waitFor("launches terminated", () -> Arrays.stream(DebugPlugin.getDefault().getLaunchManager()
                    .getLaunches()).allMatch(ILaunch::isTerminated) ? Boolean.TRUE : null);
        }
    }

    public void runToMain() throws ScriptingException {
        UIScripting.log();
        // This uses the window's main-menu entry instead of a view toolbar action, but it still
        // waits for SUSPEND.
        runAndWait(getWorkbenchWindow().getMenuAction(IWorkbenchWindow.TARGET_GO_MAIN_MM), DebugEvent.SUSPEND);
    }

    public void stepOver() throws ScriptingException {
        stepOver(1);
    }

    public void stepOver(int count) throws ScriptingException {
        UIScripting.log();
        // Each step waits for its own SUSPEND event before the next one starts. A count of 0 or
        // less runs no step.
        for (int i = 0; i < count; i++)
            step(STEP_OVER_VT);
    }

    public void stepInto() throws ScriptingException {
        UIScripting.log();
        step(STEP_INTO_VT);
    }

    public void stepOut() throws ScriptingException {
        UIScripting.log();
        step(STEP_OUT_VT);
    }

    public void assemblyStepOver() throws ScriptingException {
        UIScripting.log();
        step(STEP_ASM_OVER_VT);
    }

    public void assemblyStepInto() throws ScriptingException {
        UIScripting.log();
        step(STEP_ASM_INTO_VT);
    }

    public void resume() throws ScriptingException {
        UIScripting.log();
        // Resume waits for a RESUME event, so it returns while the target is running.
        runAndWait(getToolbarAction(RESUME_VT), DebugEvent.RESUME);
    }

    public void suspend() throws ScriptingException {
        UIScripting.log();
        step(HALT_VT);
    }

    public void restart() throws ScriptingException {
        UIScripting.log();
        step(RESTART_VT);
    }

    public void reset() throws ScriptingException {
        UIScripting.log();
        step(RESET_VT);
    }

    public void removeAllTerminatedLaunches() throws ScriptingException {
        UIScripting.log();
        activate();
        IMenuAction action = getToolbarAction(REMOVE_ALL_TERMINATED_LAUNCHES_VT);
        // When the action is disabled, nothing runs and there is no wait.
        if (action.isEnabled()) {
            action.run();
            Waiter.waitUntilUIUpdates();
        }
    }

    public void waitUntilRunning() throws ScriptingException {
        // No contexts are passed, so the state is awaited on the contexts selected at that moment.
        waitUntilState(STATE_RUNNING);
    }

    public void waitUntilDisconnected() throws ScriptingException {
        waitUntilState(STATE_DISCONNECTED);
    }

    /** Terminates the first node (launch or CPU) whose text matches name. */
    public void terminate(String name) throws ScriptingException {
        UIScripting.log();
        activate();
        getControl().selectNodeByName(name, false, true);
        // Terminate acts on the node just selected and is done when a TERMINATE event is seen.
        runAndWait(getToolbarAction(TERMINATE_VTM), DebugEvent.TERMINATE);
    }

    public void waitUntilTopStackFrameSelected() throws ScriptingException {
        UIScripting.log();
        waitUntilTopFrame(null, null, Waiter.TIMEOUT);
    }

    public void waitUntilTopStackFrameSelected(String stackFrame) throws ScriptingException {
        UIScripting.log();
        waitUntilTopFrame(null, stackFrame, Waiter.TIMEOUT);
    }

    public void waitUntilTopStackFrameSelected(String stackFrame, int timeout) throws Exception {
        UIScripting.log();
        // The int timeout widens to the long that waitUntilTopFrame takes.
        waitUntilTopFrame(null, stackFrame, timeout);
    }

    /** Selects the context's debug target node: the window's active debug context. */
    public void setActiveDebugContext(IDebugContext context) throws ScriptingException {
        UIScripting.log();
        activate();
        // With tab true the path includes the " (state)" suffix, so it matches a target label such
        // as "CPU1 (Suspended)".
        getControl().selectNode(getContextPath(context, true), false);
    }

    public String getStackFramePattern(IDebugContext context, String functionExp, String locationExp, String locExp,
            String pcExp) throws ScriptingException {
        UIScripting.log();
        // For example, the function "main", location ".*", line "\\d+" and pc "0x.*" give
        // "<regexp>main\\(\\) at .*:\\d+ 0x.*".
        return "<regexp>" + functionExp + "\\(\\) at " + locationExp + ":" + locExp + " " + pcExp;
    }

    public String getStackFrameSegment(IDebugContext context, String stackFrame, int segment) throws ScriptingException {
        UIScripting.log();
        Matcher m = FRAME.matcher(stackFrame);
        if (!m.matches())
            UIScripting.throwException("Not a stack frame: " + stackFrame);
        // Segments 0 to 3 are the function, file, line and pc. For example, "main() at a.c:12
        // 0x100" with segment 2 gives "12". Segment -1 gives the whole label, and a segment above
        // 3 makes group throw IndexOutOfBoundsException.
        return m.group(segment + 1);
    }

    public void waitUntilStackFrameExists(IDebugContext context, int timeout, String stackFrame) throws ScriptingException {
        UIScripting.log();
        // The thread level matches any label, so the frame is looked for under whatever thread the
        // target shows.
        String path = getContextPath(context, true) + THREAD + stackFrame;
        // Polling continues while getFirstNodeText yields null.
        Waiter.waitFor(path, () -> getControl().getFirstNodeText(path, 0), timeout);
    }

    public void selectTopStackFrame(IDebugContext context) throws ScriptingException {
        // The pattern matches any frame, and this relies on frames being listed top first.
        selectStackFrame(context, "<regexp>.*");
    }

    public void selectStackFrame(IDebugContext context, String stackFrame) throws ScriptingException {
        UIScripting.log();
        activate();
        getControl().selectNode(getContextPath(context, true) + THREAD + stackFrame, false);
    }

    public void waitUntilSuspended(IDebugContext... context) throws ScriptingException {
        // This uses the suspended-state pattern. With no contexts, it waits on the selected ones.
        waitUntilState(STATE_PATTERN_SUSPENDED, context);
    }

    public void selectContexts(IDebugContext... contexts) throws ScriptingException {
        UIScripting.log();
        activate();
        for (int i = 0; i < contexts.length; i++)
            getControl().selectNode(getContextPath(contexts[i], true), i > 0);
    }

    /** The path of the context's debug target node; tab: with its " (state)" suffix, else open for a pattern. */
    public String getContextPath(IDebugContext context, boolean tab) throws ScriptingException {
        UIScripting.log();
        // For a CCS context the launch pattern is the set's name, optionally after "<terminated>",
        // followed by a bracketed type. Any other context matches any launch. For example, the set
        // "demo" gives "(<terminated>)?\Qdemo\E \[.*\]".
        String launch = context instanceof ICCSDebugContext c ? "(<terminated>)?" + quote(c.getDebugContexts().getName())
                + " \\[.*\\]" : ".*";
        // For example, CPU1 with tab gives "<regexp>launch/<regexp>\QCPU1\E \(.*\)", one pattern
        // for each path segment.
        return "<regexp>" + launch + "/<regexp>" + quote(context.getName()) + (tab ? " \\(.*\\)" : "");
    }

    /** A pattern matching the name as a path segment. */
    private static String quote(String name) {
        // A "/" in a name is written as "<fs>" before quoting, so it does not split the path. For
        // example, "a/b" becomes "\Qa<fs>b\E".
        return Pattern.quote(name.replace("/", "<fs>"));
    }

    /** The label of the context's frame at level (0 = top), once the view shows it. */
    public String getStackFrame(IDebugContext context, int level) throws ScriptingException {
        UIScripting.log();
        String contextPath = getContextPath(context, true);
        String[] path = StringUtils.splitPath(contextPath);
        // expands the context down to its top frame
        getControl().waitUntilNodeHasText(contextPath + THREAD + "<regexp>.*", 0, "<regexp>.+");
        // The scan goes over launches and their targets directly. A target's first child is the
        // thread and level indexes that thread's frames, so level 0 is the top frame. A level
        // beyond the frames shown makes getItem throw.
        return Waiter.waitFor("frame " + level, () -> {
            for (TreeItem launch : tree().getItems())
                for (TreeItem target : launch.getItems())
                    if (isContext(target, path)) {
                        String frame = target.getItem(0).getItem(level).getText();
                        // An empty label counts as not yet filled in, so the wait continues.
                        return frame.isEmpty() ? null : frame;
                    }
            return null;
        });
    }

    /** The contexts (by CPU name) of the debug targets that hold the selected nodes. */
    public IDebugContext[] getSelectedContexts() throws ScriptingException {
        UIScripting.log();
        return SafeRunnable.sync(() -> {
            List<IDebugContext> contexts = new ArrayList<>();
            for (TreeItem item : tree().getSelection()) {
                // Each selected item climbs to the level just below a launch, which is its debug
                // target. A selected launch never enters the loop and is skipped by the parent
                // check below.
                while (item.getParentItem() != null && item.getParentItem().getParentItem() != null)
                    item = item.getParentItem();
                // The trailing " (state)" is stripped, so "CPU1 (Suspended)" gives the name
                // "CPU1".
                String name = item.getText().replaceFirst(" \\([^()]*\\)$", "");
                if (item.getParentItem() != null)
                    contexts.add(() -> name);
            }
            return contexts.toArray(new IDebugContext[0]);
        });
    }

    public void waitUntilTopStackFrameSelected(IDebugContext... contexts) throws ScriptingException {
        UIScripting.log();
        // Contexts are awaited one after another, and each gets the full default timeout.
        for (IDebugContext context : contexts)
            waitUntilTopFrame(context, null, Waiter.TIMEOUT);
    }

    /** Waits until the contexts (the selected if none) show the state: a pattern, or a text in " (state)". */
    public void waitUntilState(String stateToWaitFor, IDebugContext... context) throws ScriptingException {
        UIScripting.log();
        // A plain state is matched anywhere inside the parentheses, so "Running" matches "CPU1
        // (Running)". A text starting with "<regexp>" is used as it stands.
        String pattern = stateToWaitFor.startsWith("<regexp>") ? stateToWaitFor
                : "<regexp>.* \\(.*" + Pattern.quote(stateToWaitFor) + ".*\\)";
        // With no contexts, the selection is read once at the start.
        for (IDebugContext c : context.length == 0 ? getSelectedContexts() : context)
            getControl().waitUntilNodeHasText(getContextPath(c, true), 0, pattern);
    }

    /** Waits until the context is suspended; on time-out throws errorString. */
    public void waitUntilSuspended(String errorString, IDebugContext context) throws ScriptingException {
        UIScripting.log();
        try {
            waitUntilSuspended(context);
        } catch (ScriptingException e) {
            // Only a ScriptingException from the wait is replaced here, by errorString with the
            // original message passed along.
            UIScripting.throwException(errorString, e.getMessage());
        }
    }
}
