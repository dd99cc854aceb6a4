// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.SWTAccessor;
import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;

public class Control implements IControl {
    protected final org.eclipse.swt.widgets.Control fControl;
    protected final IView fView;

    public Control(org.eclipse.swt.widgets.Control control, IView view) {
        fControl = control;
        fView = view;
    }

    public org.eclipse.swt.widgets.Control getSWTControl() {
        return fControl;
    }

    public String getText() throws ScriptingException {
        return SafeRunnable.sync(() -> (String) SWTAccessor.invoke(fControl, "getText"));
    }

    public boolean isEnabled() throws ScriptingException {
        return SafeRunnable.sync(() -> fControl.isEnabled());
    }

    /** Fires Traverse (return) and DefaultSelection as the Enter key does, without traversing. */
    public void executeTraverseCommand() throws ScriptingException {
        SafeRunnable.sync(() -> {
            Event e = new Event();
            e.detail = SWT.TRAVERSE_RETURN;
            e.doit = true;
            fControl.notifyListeners(SWT.Traverse, e);
            if (!fControl.isDisposed())
                fControl.notifyListeners(SWT.DefaultSelection, new Event());
            return null;
        });
    }
}
