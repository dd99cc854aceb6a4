// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.action;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** A toolbar button. */
public interface IToolbarAction extends IMenuAction
{
    /** The entry at the "/"-separated path of the button's drop-down menu. */
    IMenuAction getMenuAction(String path) throws ScriptingException;
}
