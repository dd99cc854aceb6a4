// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.*;
import com.ti.ccstudio.scripting.ui.internal.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.widgets.Label;

public class Composite extends Control implements IComposite {
    public Composite(org.eclipse.swt.widgets.Composite composite, IView view) {
        super(composite, view);
    }

    public IControl findControl(Class<?> type) throws ScriptingException {
        return find(type, 0, null, null);
    }

    public IControl findControlSkip(Class<?> type, int skip) throws ScriptingException {
        return find(type, skip, null, null);
    }

    public IControl findControlByLabel(Class<?> type, String label) throws ScriptingException {
        return find(type, 0, label, null);
    }

    public IControl findControlByText(Class<?> type, String text) throws ScriptingException {
        return find(type, 0, null, text);
    }

    private IControl find(Class<?> type, int skip, String label, String text) throws ScriptingException {
        return Waiter.waitFor(type.getSimpleName() + " " + (label != null ? label : text != null ? text : skip), () -> {
            boolean labelSeen = label == null;
            int n = skip;
            for (var c : ShellUtils.getControls((org.eclipse.swt.widgets.Composite) fControl)) {
                if (!labelSeen && c instanceof Label l)
                    labelSeen = StringUtils.match(l.getText().replaceFirst(":$", ""), label.replaceFirst(":$", ""));
                IControl sc = SWTControlFactory.createScriptingControl(c, fView);
                if (labelSeen && type.isInstance(sc) && (text == null || StringUtils.match(sc.getText(), text))
                        && n-- == 0)
                    return sc;
            }
            return null;
        });
    }
}
