// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.action.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchWindow
{
    Shell getShell() throws ScriptingException;

    void activate() throws ScriptingException;

    /** The window toolbar item whose tooltip or text matches; "/" goes on into its drop-down menu. */
    IToolbarAction getToolbarAction(String path) throws ScriptingException;

    IMenuAction getMenuAction(String path) throws ScriptingException;

    IDialog waitUntilDialogOpens(String title) throws ScriptingException;

    IDialogBtnAutoClicker createBtnAutoClicker() throws ScriptingException;

    IView openView(String id) throws ScriptingException;
}
