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
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBookView;

/**
 * The implementation of Eclipse's <i>Outline</i> view over the outline page of the active editor.
 */
public class OutlineView extends View implements IOutlineView
{
    public OutlineView(IViewPart viewPart)
    {
        super(viewPart, IOutlineView.ID, new WorkbenchWindow(viewPart));
    }

    /** @return the tree of the outline page that the view shows */
    @Override
    public ITree getControl() throws ScriptingException
    {
        SafeRunnable r = new SafeRunnable() {
            @Override
            protected void safeRun() throws Exception {
                result = SWTControlFactory.createScriptingControl(
                        ((PageBookView)fViewPart).getCurrentPage().getControl(), OutlineView.this);
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if (r.failure != null) {
            UIScripting.throwException(r.failure);
        }
        return (ITree)r.result;
    }

    @Override
    public void toggleSoftwareMethodBreakpoint(String functionName) throws ScriptingException
    {
        UIScripting.log();
        toggle(functionName, NEW_BREAKPOINT_CM);
    }

    @Override
    public void toggleHardwareMethodBreakpoint(String functionName) throws ScriptingException
    {
        UIScripting.log();
        toggle(functionName, NEW_HWBREAKPOINT_CM);
    }

    @Override
    public void toggleMethodBreakpoint(String functionName) throws ScriptingException
    {
        UIScripting.log();
        toggle(functionName, TOGGLE_BREAKPOINT_CM);
    }

    /**
     * Selects the function's node ("name(...)") and runs the context menu entry, then waits until the breakpoint
     * manager has a breakpoint more or less.
     */
    private void toggle(String functionName, String entry) throws ScriptingException
    {
        activate();
        getControl().selectNodeByName("<regexp>" + functionName + "\\(.*", false, true); //$NON-NLS-1$ //$NON-NLS-2$
        final int count = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints().length;
        getContextMenuAction(entry).run();
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                return DebugPlugin.getDefault().getBreakpointManager().getBreakpoints().length != count;
            }
        });
    }
}
