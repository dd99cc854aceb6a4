// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.*;
import com.ti.ccstudio.scripting.ui.action.*;
import com.ti.ccstudio.scripting.ui.action.impl.ItemAction;
import com.ti.ccstudio.scripting.ui.control.IButton;
import com.ti.ccstudio.scripting.ui.internal.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import com.ti.ccstudio.scripting.ui.view.impl.View;
import org.eclipse.e4.ui.workbench.renderers.swt.TrimmedPartLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.IViewPart;

public class WorkbenchWindow implements IWorkbenchWindow {
    private final org.eclipse.ui.IWorkbenchWindow fWindow;

    public WorkbenchWindow(org.eclipse.ui.IWorkbenchWindow window) {
        fWindow = window;
    }

    public org.eclipse.ui.IWorkbenchWindow getPlatformWorkbenchWindow() {
        return fWindow;
    }

    public Shell getShell() {
        return fWindow.getShell();
    }

    public void activate() throws ScriptingException {
        SafeRunnable.sync(() -> {
            fWindow.getShell().forceActive();
            return null;
        });
    }

    public IToolbarAction getToolbarAction(String path) throws ScriptingException {
        return ItemAction.findTool(() -> ShellUtils.getControls(((TrimmedPartLayout) fWindow.getShell().getLayout()).top), path);
    }

    public IMenuAction getMenuAction(String path) throws ScriptingException {
        return ItemAction.findMenu(() -> fWindow.getShell().getMenuBar(), path);
    }

    public IDialog waitUntilDialogOpens(String title) throws ScriptingException {
        return new Dialog(Waiter.waitFor("dialog " + title, () -> ShellUtils.findShell(title)));
    }

    static class Dialog extends com.ti.ccstudio.scripting.ui.control.impl.Composite implements IDialog {
        Dialog(Shell shell) {
            super(shell, null);
        }

        public void pressButton(String button) throws ScriptingException {
            IButton b = (IButton) findControlByText(IButton.class, button);
            Waiter.waitFor("enabled " + button, () -> b.isEnabled() ? b : null);
            b.click();
        }

        public void waitUntilClosed() throws ScriptingException {
            Waiter.waitFor("closed " + fControl, () -> fControl.isDisposed() || !fControl.isVisible() ? fControl : null);
        }
    }

    public IDialogBtnAutoClicker createBtnAutoClicker() {
        return new IDialogBtnAutoClicker() {
            String fTitle;
            String[] fButtons;
            volatile boolean fRunning;

            public void setTitle(String title) {
                fTitle = title;
            }

            public void setButtons(String[] buttons) {
                fButtons = buttons;
            }

            public void run() {
                fRunning = true;
                Display.getDefault().asyncExec(this::poll);
            }

            void poll() {
                if (!fRunning)
                    return;
                Shell shell = ShellUtils.findShell(fTitle);
                if (shell != null)
                    click: for (String button : fButtons)
                        for (Control c : ShellUtils.getControls(shell))
                            if (c instanceof Button && StringUtils.match(((Button) c).getText(), button)) {
                                c.getDisplay().asyncExec(() -> c.notifyListeners(SWT.Selection, new Event()));
                                break click;
                            }
                Display.getDefault().timerExec(200, this::poll);
            }

            public void stop() {
                fRunning = false;
            }
        };
    }

    public IView openView(String id) throws ScriptingException {
        return createView(id, null, SafeRunnable.sync(() -> fWindow.getActivePage().showView(id)));
    }

    protected IView createView(String viewID, String secondaryID, IViewPart viewPart) {
        return new View(viewPart, viewID, this);
    }
}
