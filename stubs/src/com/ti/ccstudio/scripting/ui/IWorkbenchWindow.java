// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.action.IMenuAction;
import com.ti.ccstudio.scripting.ui.action.IToolbarAction;
import com.ti.ccstudio.scripting.ui.view.IView;

import org.eclipse.swt.widgets.Shell;

/** A scripting handle on one workbench window. */
public interface IWorkbenchWindow
{
    /** The window's shell. */
    Shell getShell() throws ScriptingException;

    /** Brings the window to the front. */
    void activate() throws ScriptingException;

    /** The window toolbar entry whose tooltip or text matches path ("/"-separated for nested entries). */
    IToolbarAction getToolbarAction(String path) throws ScriptingException;

    /** The main menu entry at the "/"-separated path, e.g. "Run/Step Over". */
    IMenuAction getMenuAction(String path) throws ScriptingException;

    /** Waits until a visible dialog whose title matches the pattern is open. */
    IDialog waitUntilDialogOpens(String title) throws ScriptingException;

    /** A clicker that presses buttons of dialogs that open while it runs. */
    IDialogBtnAutoClicker createBtnAutoClicker() throws ScriptingException;

    /** Opens (or activates) the view of the given id and returns its scripting handle. */
    IView openView(String id) throws ScriptingException;
}
