// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.internal;

import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.control.impl.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.*;
import org.eclipse.swt.widgets.Control;

public class SWTControlFactory {
    public static IControl createScriptingControl(Control c, IView view) {
        if (c instanceof org.eclipse.swt.widgets.Tree)
            return new Tree((org.eclipse.swt.widgets.Tree) c, view);
        if (c instanceof org.eclipse.swt.widgets.Table)
            return new Table((org.eclipse.swt.widgets.Table) c, view);
        if (c instanceof Browser)
            return new WebBrowser((Browser) c, view);
        if (c instanceof org.eclipse.swt.widgets.Text || c instanceof StyledText)
            return new Text(c, view);
        if (c instanceof org.eclipse.swt.widgets.Combo || c instanceof CCombo)
            return new Combo(c, view);
        if (c instanceof org.eclipse.swt.widgets.Button)
            return new Button((org.eclipse.swt.widgets.Button) c, view);
        if (c instanceof org.eclipse.swt.widgets.Composite)
            return new Composite((org.eclipse.swt.widgets.Composite) c, view);
        return new com.ti.ccstudio.scripting.ui.control.impl.Control(c, view);
    }
}
