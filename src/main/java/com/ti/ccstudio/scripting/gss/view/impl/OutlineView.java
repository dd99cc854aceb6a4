/*
 * Works Eclipse's Outline view for the active editor. The control is the tree of the page the
 * PageBookView shows at call time, wrapped anew on the UI thread each time. Breakpoint commands
 * select the function's node by regular expression, run a context-menu entry, and then wait on
 * Eclipse's breakpoint manager until the number of breakpoints changes.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IOutlineView;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.internal.SWTControlFactory;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.internal.Waiter;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.part.PageBookView;

/**
 * Eclipse's <i>Outline</i> view over the outline page of the active editor.
 */
public class OutlineView extends View implements IOutlineView {
    public OutlineView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    /** The tree of the outline page the view shows. */
    public ITree getControl() throws ScriptingException {
        return (ITree) SafeRunnable.sync(() -> SWTControlFactory.createScriptingControl(
                ((PageBookView) fViewPart).getCurrentPage().getControl(), this));
    }

    public void toggleSoftwareMethodBreakpoint(String functionName) throws ScriptingException {
        UIScripting.log();
        toggle(functionName, NEW_BREAKPOINT_CM);
    }

    public void toggleHardwareMethodBreakpoint(String functionName) throws ScriptingException {
        UIScripting.log();
        toggle(functionName, NEW_HWBREAKPOINT_CM);
    }

    public void toggleMethodBreakpoint(String functionName) throws ScriptingException {
        UIScripting.log();
        toggle(functionName, TOGGLE_BREAKPOINT_CM);
    }

    /** Runs the entry on the function's node ("name(...)"), then waits until the breakpoint count changes. */
    private void toggle(String functionName, String entry) throws ScriptingException {
        activate();
        // The node is matched by the regex "name\(.*", so "main" matches "main(void)" but not
        // "mainLoop()". functionName goes into the regex as is.
        getControl().selectNodeByName("<regexp>" + functionName + "\\(.*", false, true);
        // The count is taken before the entry runs, so adding or removing a breakpoint ends the
        // wait; an entry that changes nothing keeps it waiting.
        int count = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints().length;
        getContextMenuAction(entry).run();
        Waiter.waitUntil(() -> DebugPlugin.getDefault().getBreakpointManager().getBreakpoints().length != count);
    }
}
