// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.IWorkbenchWindow;
import com.ti.ccstudio.scripting.ui.action.IMenuAction;
import com.ti.ccstudio.scripting.ui.action.IToolbarAction;
import com.ti.ccstudio.scripting.ui.control.IControl;

/** A scripting handle on a view (or editor) part. */
public interface IView
{
    /** The view's main control. */
    IControl getControl() throws ScriptingException;

    /** Activates the part. */
    void activate() throws ScriptingException;

    /** The view toolbar entry whose tooltip or text matches the path (drop-down entries after "/"). */
    IToolbarAction getToolbarAction(String path) throws ScriptingException;

    /** The view menu entry at the "/"-separated path. */
    IMenuAction getMenuAction(String path) throws ScriptingException;

    /** The entry at the path of the main control's context menu. */
    IMenuAction getContextMenuAction(String path) throws ScriptingException;

    /** The window of the part. */
    IWorkbenchWindow getWorkbenchWindow() throws ScriptingException;
}
