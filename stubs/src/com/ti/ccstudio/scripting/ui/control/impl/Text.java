// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.SWTAccessor;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.view.IView;

public class Text extends Control implements IText {
    public Text(org.eclipse.swt.widgets.Control text, IView view) {
        super(text, view);
    }

    public void setText(String text) throws ScriptingException {
        SafeRunnable.sync(() -> SWTAccessor.invoke(fControl, "setText", text));
    }
}
