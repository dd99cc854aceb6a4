// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.IDialog;
import com.ti.ccstudio.scripting.ui.control.IButton;
import com.ti.ccstudio.scripting.ui.control.impl.Composite;
import com.ti.ccstudio.scripting.ui.internal.Waiter;
import org.eclipse.swt.widgets.Shell;

public class Dialog extends Composite implements IDialog {
    private final Shell fShell;

    public Dialog(Shell shell) {
        super(shell, null);
        fShell = shell;
    }

    /** Waits until the button is enabled, then clicks it. */
    public void pressButton(String button) throws ScriptingException {
        IButton b = (IButton) findControlByText(IButton.class, button);
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                return b.isEnabled();
            }
        });
        b.click();
    }

    public void waitUntilClosed() throws ScriptingException {
        Waiter.waitFor("closed " + fShell, () -> fShell.isDisposed() || !fShell.isVisible() ? fShell : null);
    }
}
