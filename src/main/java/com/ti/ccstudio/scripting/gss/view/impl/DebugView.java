package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.ICCSDebugContext;
import com.ti.ccstudio.scripting.gss.IDebugContext;
import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IDebugView;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.action.IMenuAction;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.control.impl.Tree;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.internal.StringUtils;
import com.ti.ccstudio.scripting.ui.internal.Waiter;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.ui.AbstractDebugView;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Implementation of the <i>Debug</i> view. Its tree: launch "&lt;launch&gt; [&lt;type&gt;]" / one debug target per
 * CPU "&lt;cpu&gt; (&lt;state&gt;)" / one thread / stack frames "&lt;function&gt;() at &lt;file&gt;:&lt;line&gt;
 * &lt;pc&gt;", top frame first.
 */
public class DebugView extends View implements IDebugView {
    /** A stack frame label; group STACK_FRAME_SEGMENT_* + 1 is the segment. */
    private static final Pattern FRAME = Pattern.compile("(.*)\\(\\) at (.*):(\\d+) (0x\\p{XDigit}+)");

    /** The thread level between a context's node and its stack frames. */
    private static final String THREAD = "/<regexp>.*/";

    // the tree control
    private ITree fTree;

    public DebugView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    public ITree getControl() throws ScriptingException {
        if (fTree == null) {
            // Create once
            StructuredViewer v = (StructuredViewer)((AbstractDebugView)fViewPart).getViewer();
            fTree = new Tree((org.eclipse.swt.widgets.Tree)v.getControl(), this);
        }
        return fTree;
    }

    /** Applies f to the SWT tree on the UI thread and returns its result. */
    private Object read(final Function<org.eclipse.swt.widgets.Tree, Object> f) throws ScriptingException {
        final org.eclipse.swt.widgets.Tree tree = (org.eclipse.swt.widgets.Tree)((Tree)getControl()).getSWTControl();
        SafeRunnable r = new SafeRunnable() {
            protected void safeRun() throws Exception {
                result = f.apply(tree);
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if (r.failure != null) {
            UIScripting.throwException(r.failure);
        }
        return r.result;
    }

    /** Whether the debug target node is the one of the context path's segments. */
    private static boolean isContext(TreeItem target, String[] path) {
        return StringUtils.match(target.getText(), path[1]) && StringUtils.match(target.getParentItem().getText(), path[0]);
    }

    /** Runs the action and waits until the debug model fires an event of the kind (DebugEvent.SUSPEND, ...). */
    private void runAndWait(IMenuAction action, final int kind) throws ScriptingException {
        activate();
        final AtomicBoolean fired = new AtomicBoolean();
        IDebugEventSetListener listener = events -> {
            for (DebugEvent event : events) {
                if (event.getKind() == kind) {
                    fired.set(true);
                }
            }
        };
        DebugPlugin.getDefault().addDebugEventListener(listener);
        try {
            action.run();
            Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
                public boolean check() throws Exception {
                    return fired.get();
                }
            });
        } finally {
            DebugPlugin.getDefault().removeDebugEventListener(listener);
        }
        Waiter.waitUntilUIUpdates();
    }

    /** A condition: a selected node is the top stack frame of the context (any if null) matching frame (any if null). */
    private Waiter.ICondition topFrameSelected(IDebugContext context, final String frame) throws ScriptingException {
        final String[] path = context == null ? null : StringUtils.splitPath(getContextPath(context, true));
        return new Waiter.ICondition() {
            public boolean check() throws Exception {
                return Boolean.TRUE.equals(read(tree -> {
                    for (TreeItem item : tree.getSelection()) {
                        TreeItem thread = item.getParentItem();
                        TreeItem target = thread == null ? null : thread.getParentItem();
                        if (target != null && target.getParentItem() != null && thread.getItem(0) == item
                                && (frame == null || StringUtils.match(item.getText(), frame))
                                && (path == null || isContext(target, path))) {
                            return true;
                        }
                    }
                    return false;
                }));
            }
        };
    }

    public void terminateAll() throws ScriptingException {
        UIScripting.log();
        activate();
        IMenuAction action = getContextMenuAction(TERMINATE_VCM);
        if (action.isEnabled()) {
            action.run();
            Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
                public boolean check() throws Exception {
                    for (ILaunch launch : DebugPlugin.getDefault().getLaunchManager().getLaunches()) {
                        if (!launch.isTerminated()) {
                            return false;
                        }
                    }
                    return true;
                }
            });
        }
    }

    public void runToMain() throws ScriptingException {
        UIScripting.log();
        runAndWait(getWorkbenchWindow().getMenuAction(IWorkbenchWindow.TARGET_GO_MAIN_MM), DebugEvent.SUSPEND);
    }

    public void stepOver() throws ScriptingException {
        stepOver(1);
    }

    public void stepOver(int count) throws ScriptingException {
        UIScripting.log();
        for (int i = 0; i < count; i++) {
            runAndWait(getToolbarAction(STEP_OVER_VT), DebugEvent.SUSPEND);
        }
    }

    public void stepInto() throws ScriptingException {
        UIScripting.log();
        runAndWait(getToolbarAction(STEP_INTO_VT), DebugEvent.SUSPEND);
    }

    public void stepOut() throws ScriptingException {
        UIScripting.log();
        runAndWait(getToolbarAction(STEP_OUT_VT), DebugEvent.SUSPEND);
    }

    public void assemblyStepOver() throws ScriptingException {
        UIScripting.log();
        runAndWait(getToolbarAction(STEP_ASM_OVER_VT), DebugEvent.SUSPEND);
    }

    public void assemblyStepInto() throws ScriptingException {
        UIScripting.log();
        runAndWait(getToolbarAction(STEP_ASM_INTO_VT), DebugEvent.SUSPEND);
    }

    /** Resumes the selected context and returns once it runs. */
    public void resume() throws ScriptingException {
        UIScripting.log();
        runAndWait(getToolbarAction(RESUME_VT), DebugEvent.RESUME);
    }

    public void suspend() throws ScriptingException {
        UIScripting.log();
        runAndWait(getToolbarAction(HALT_VT), DebugEvent.SUSPEND);
    }

    /** Restarts the program of the selected context: it suspends at the program's entry point. */
    public void restart() throws ScriptingException {
        UIScripting.log();
        runAndWait(getToolbarAction(RESTART_VT), DebugEvent.SUSPEND);
    }

    /** Resets the CPU of the selected context: it suspends at the reset address. */
    public void reset() throws ScriptingException {
        UIScripting.log();
        runAndWait(getToolbarAction(RESET_VT), DebugEvent.SUSPEND);
    }

    public void removeAllTerminatedLaunches() throws ScriptingException {
        UIScripting.log();
        activate();
        IMenuAction action = getToolbarAction(REMOVE_ALL_TERMINATED_LAUNCHES_VT);
        if (action.isEnabled()) {
            action.run();
            Waiter.waitUntilUIUpdates();
        }
    }

    /** Waits until the selected contexts run. */
    public void waitUntilRunning() throws ScriptingException {
        waitUntilState(STATE_RUNNING);
    }

    /** Waits until the selected contexts are disconnected. */
    public void waitUntilDisconnected() throws ScriptingException {
        waitUntilState(STATE_DISCONNECTED);
    }

    /** Terminates the first node (launch or CPU) whose text matches name. */
    public void terminate(String name) throws ScriptingException {
        UIScripting.log();
        activate();
        getControl().selectNodeByName(name, false, true);
        runAndWait(getToolbarAction(TERMINATE_VTM), DebugEvent.TERMINATE);
    }

    /** Waits until the selection is the top stack frame of a thread. */
    public void waitUntilTopStackFrameSelected() throws ScriptingException {
        UIScripting.log();
        Waiter.waitUntilConditionOrTimeout(topFrameSelected(null, null));
    }

    public void waitUntilTopStackFrameSelected(String stackFrame) throws ScriptingException {
        UIScripting.log();
        Waiter.waitUntilConditionOrTimeout(topFrameSelected(null, stackFrame));
    }

    /** Waits at most timeout ms. */
    public void waitUntilTopStackFrameSelected(String stackFrame, int timeout) throws Exception {
        UIScripting.log();
        Waiter.waitUntilConditionOrTimeout(topFrameSelected(null, stackFrame), timeout);
    }

    /** Selects the context's node (its debug target), which makes it the window's active debug context. */
    public void setActiveDebugContext(IDebugContext context) throws ScriptingException {
        UIScripting.log();
        activate();
        getControl().selectNode(getContextPath(context, true), false);
    }

    /** A stack frame pattern from regexps over the function, source file, source line and PC ("0x..."). */
    public String getStackFramePattern(IDebugContext context, String functionExp, String locationExp, String locExp,
            String pcExp) throws ScriptingException {
        UIScripting.log();
        return "<regexp>" + functionExp + "\\(\\) at " + locationExp + ":" + locExp + " " + pcExp;
    }

    public String getStackFrameSegment(IDebugContext context, String stackFrame, int segment) throws ScriptingException {
        UIScripting.log();
        Matcher m = FRAME.matcher(stackFrame);
        if (!m.matches()) {
            UIScripting.throwException("Not a stack frame: " + stackFrame);
        }
        return m.group(segment + 1);
    }

    /** Waits at most timeout ms until the context has a stack frame matching stackFrame. */
    public void waitUntilStackFrameExists(IDebugContext context, int timeout, String stackFrame) throws ScriptingException {
        UIScripting.log();
        final String path = getContextPath(context, true) + THREAD + stackFrame;
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                try {
                    return getControl().getFirstNodeText(path, 0) != null;
                } catch (ScriptingException e) {
                    return false;
                }
            }
        }, timeout);
    }

    public void selectTopStackFrame(IDebugContext context) throws ScriptingException {
        UIScripting.log();
        activate();
        getControl().selectNode(getContextPath(context, true) + THREAD + "<regexp>.*", false);
    }

    public void selectStackFrame(IDebugContext context, String stackFrame) throws ScriptingException {
        UIScripting.log();
        activate();
        getControl().selectNode(getContextPath(context, true) + THREAD + stackFrame, false);
    }

    /** Waits until the contexts (the selected ones if none) are suspended. */
    public void waitUntilSuspended(IDebugContext... context) throws ScriptingException {
        waitUntilState(STATE_PATTERN_SUSPENDED, context);
    }

    public void selectContexts(IDebugContext... contexts) throws ScriptingException {
        UIScripting.log();
        activate();
        for (int i = 0; i < contexts.length; i++) {
            getControl().selectNode(getContextPath(contexts[i], true), i > 0);
        }
    }

    /**
     * The tree path of the context's debug target node. tab: true ends it with the node's " (&lt;state&gt;)"
     * suffix; false leaves the last segment open for the caller to append a pattern for it.
     */
    public String getContextPath(IDebugContext context, boolean tab) throws ScriptingException {
        UIScripting.log();
        String launch = ".*";
        if (context instanceof ICCSDebugContext) {
            String name = ((ICCSDebugContext)context).getDebugContexts().getName();
            launch = "(<terminated>)?" + Pattern.quote(name.replace("/", "<fs>")) + " \\[.*\\]";
        }
        return "<regexp>" + launch + "/<regexp>" + Pattern.quote(context.getName().replace("/", "<fs>"))
                + (tab ? " \\(.*\\)" : "");
    }

    /** The label of the context's stack frame at level (0 = top). */
    public String getStackFrame(IDebugContext context, final int level) throws ScriptingException {
        UIScripting.log();
        String contextPath = getContextPath(context, true);
        final String[] path = StringUtils.splitPath(contextPath);
        // expands the context down to its top frame
        getControl().waitUntilNodeHasText(contextPath + THREAD + "<regexp>.*", 0, "<regexp>.+");
        return (String)read(tree -> {
            for (TreeItem launch : tree.getItems()) {
                for (TreeItem target : launch.getItems()) {
                    if (isContext(target, path)) {
                        return target.getItem(0).getItem(level).getText();
                    }
                }
            }
            return null;
        });
    }

    /** The contexts (named by their CPU) of the debug targets that hold the selected nodes. */
    public IDebugContext[] getSelectedContexts() throws ScriptingException {
        UIScripting.log();
        return (IDebugContext[])read(tree -> {
            List<IDebugContext> contexts = new ArrayList<IDebugContext>();
            for (TreeItem item : tree.getSelection()) {
                while (item.getParentItem() != null && item.getParentItem().getParentItem() != null) {
                    item = item.getParentItem();
                }
                if (item.getParentItem() != null) {
                    final String name = item.getText().replaceFirst(" \\([^()]*\\)$", "");
                    contexts.add(() -> name);
                }
            }
            return contexts.toArray(new IDebugContext[0]);
        });
    }

    /** Waits until each context's top stack frame is selected. */
    public void waitUntilTopStackFrameSelected(IDebugContext... contexts) throws ScriptingException {
        UIScripting.log();
        for (IDebugContext context : contexts) {
            Waiter.waitUntilConditionOrTimeout(topFrameSelected(context, null));
        }
    }

    /**
     * Waits until the debug target nodes of the contexts (the selected ones if none) show the state: a pattern, or
     * a text within the node's " (&lt;state&gt;)" suffix.
     */
    public void waitUntilState(String stateToWaitFor, IDebugContext... context) throws ScriptingException {
        UIScripting.log();
        String pattern = stateToWaitFor.startsWith("<regexp>") ? stateToWaitFor
                : "<regexp>.* \\(.*" + Pattern.quote(stateToWaitFor) + ".*\\)";
        for (IDebugContext c : context.length == 0 ? getSelectedContexts() : context) {
            getControl().waitUntilNodeHasText(getContextPath(c, true), 0, pattern);
        }
    }

    /** Waits until the context is suspended; on time-out throws errorString. */
    public void waitUntilSuspended(String errorString, IDebugContext context) throws ScriptingException {
        UIScripting.log();
        try {
            waitUntilSuspended(context);
        } catch (ScriptingException e) {
            UIScripting.throwException(errorString, e.getMessage());
        }
    }
}
