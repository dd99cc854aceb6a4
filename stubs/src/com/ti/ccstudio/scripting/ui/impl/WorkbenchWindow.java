// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.*;
import com.ti.ccstudio.scripting.ui.action.*;
import com.ti.ccstudio.scripting.ui.action.impl.ItemAction;
import com.ti.ccstudio.scripting.ui.internal.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import com.ti.ccstudio.scripting.ui.view.impl.View;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.IViewPart;

/** The window toolbar is the ToolBars in the shell's top trim (the "top" of its E4 TrimmedPartLayout). */
public class WorkbenchWindow implements IWorkbenchWindow {
    private final org.eclipse.ui.IWorkbenchWindow fWindow;

    public WorkbenchWindow(org.eclipse.ui.IWorkbenchWindow window) {
        fWindow = window;
    }

    public org.eclipse.ui.IWorkbenchWindow getPlatformWorkbenchWindow() {
        return fWindow;
    }

    public Shell getShell() throws ScriptingException {
        return fWindow.getShell();
    }

    public void activate() throws ScriptingException {
        SafeRunnable.sync(() -> {
            fWindow.getShell().forceActive();
            return null;
        });
    }

    public IToolbarAction getToolbarAction(String path) throws ScriptingException {
        return ItemAction.findTool(() -> {
            Layout layout = fWindow.getShell().getLayout();
            return ShellUtils.getControls((Composite) SWTAccessor.getDeclaredField(layout, layout.getClass(), "top"));
        }, path);
    }

    public IMenuAction getMenuAction(String path) throws ScriptingException {
        return ItemAction.findMenu(() -> fWindow.getShell().getMenuBar(), path);
    }

    public IDialog waitUntilDialogOpens(String title) throws ScriptingException {
        return new Dialog(Waiter.waitFor("dialog " + title, () -> ShellUtils.findShell(title)));
    }

    public IDialogBtnAutoClicker createBtnAutoClicker() throws ScriptingException {
        return new DialogBtnAutoClicker();
    }

    /** Shows the view in the active page and returns createView(..) for it. */
    public IView openView(String id) throws ScriptingException {
        return createView(id, null, SafeRunnable.sync(() -> fWindow.getActivePage().showView(id)));
    }

    protected IView createView(String viewID, String secondaryID, IViewPart viewPart) {
        return new View(viewPart, viewID, this);
    }
}
