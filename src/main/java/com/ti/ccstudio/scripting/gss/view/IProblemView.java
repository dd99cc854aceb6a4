/*
 * Defines scripting access to the Problems view, exposing only its identifier and its control
 * narrowed to ITree.
 */
package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.view.IView;

public interface IProblemView extends IView {
    String ID = "org.eclipse.ui.views.ProblemView";

    @Override
    ITree getControl() throws ScriptingException;
}
