// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui;

import com.ti.ccstudio.scripting.ui.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.ui.view.IView;

public class ControlFactory {
    public IWorkbenchWindow createWorkbenchWindow(org.eclipse.ui.IWorkbenchWindow window) {
        return new WorkbenchWindow(window);
    }

    public IView getConcreteView(IView view) {
        return view;
    }
}
