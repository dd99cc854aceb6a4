// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.SWTAccessor;
import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;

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

    public void executeTraverseCommand() throws ScriptingException {
        SafeRunnable.sync(() -> {
            Event e = fire(SWT.Traverse, null, SWT.TRAVERSE_RETURN);
            if (!fControl.isDisposed())
                fire(SWT.DefaultSelection, null, 0);
            return e;
        });
    }

    Event fire(int type, Item item, int detail) {
        Event e = new Event();
        e.item = item;
        e.detail = detail;
        e.doit = true;
        fControl.notifyListeners(type, e);
        return e;
    }
}
