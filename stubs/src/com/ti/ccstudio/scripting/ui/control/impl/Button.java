// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IButton;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.SWT;

public class Button extends Control implements IButton {
    private final org.eclipse.swt.widgets.Button fButton;

    public Button(org.eclipse.swt.widgets.Button button, IView view) {
        super(button, view);
        fButton = button;
    }

    public void click() {
        fControl.getDisplay().asyncExec(() -> fire(SWT.Selection, null, 0));
    }

    public void setChecked(boolean checked) throws ScriptingException {
        SafeRunnable.sync(() -> {
            if (fButton.getSelection() != checked) {
                fButton.setSelection(checked);
                fire(SWT.Selection, null, 0);
            }
            return null;
        });
    }
}
