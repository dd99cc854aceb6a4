// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.SWTAccessor;
import com.ti.ccstudio.scripting.ui.control.ICombo;
import com.ti.ccstudio.scripting.ui.internal.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.SWT;

public class Combo extends Text implements ICombo {
    public Combo(org.eclipse.swt.widgets.Control combo, IView view) {
        super(combo, view);
    }

    public void selectItem(String item) throws ScriptingException {
        Waiter.waitFor("item " + item, () -> {
            String[] items = getItems();
            for (int i = 0; i < items.length; i++)
                if (StringUtils.match(items[i], item)) {
                    SWTAccessor.invoke(fControl, "select", i);
                    return fire(SWT.Selection, null, 0);
                }
            return null;
        });
    }

    public String[] getItems() throws ScriptingException {
        return SafeRunnable.sync(() -> (String[]) SWTAccessor.invoke(fControl, "getItems"));
    }
}
