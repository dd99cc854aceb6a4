// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.internal;

import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.control.impl.*;
import com.ti.ccstudio.scripting.ui.control.impl.Control.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.*;

public class SWTControlFactory {
    public static IControl createScriptingControl(org.eclipse.swt.widgets.Control c, IView view) {
        if (c instanceof org.eclipse.swt.widgets.Tree t)
            return new Tree(t, view);
        if (c instanceof org.eclipse.swt.widgets.Table t)
            return new Table(t, view);
        if (c instanceof Browser b)
            return new WebBrowser(b, view);
        if (c instanceof org.eclipse.swt.widgets.Text || c instanceof StyledText)
            return new Text(c, view);
        if (c instanceof org.eclipse.swt.widgets.Combo || c instanceof CCombo)
            return new Combo(c, view);
        if (c instanceof org.eclipse.swt.widgets.Button b)
            return new Button(b, view);
        if (c instanceof org.eclipse.swt.widgets.Composite cc)
            return new Composite(cc, view);
        return new Control(c, view);
    }
}
