/*
 * Defines the scripting access to a target-specific control panel view. It exposes an ITree
 * selection pane next to a main area that getControl returns as the concrete Composite class.
 */
package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.control.impl.Composite;
import com.ti.ccstudio.scripting.ui.view.IView;

public interface IControlPanel extends IView {
    String ID = "com.ti.ccstudio.multi.purpose.view.ui.TargetSpecificView";

    ITree getSelectionPane() throws ScriptingException;

    @Override
    Composite getControl() throws ScriptingException;

}
