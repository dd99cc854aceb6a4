// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.action;

import com.ti.ccstudio.scripting.environment.ScriptingException;

public interface IToolbarAction extends IMenuAction
{
    IMenuAction getMenuAction(String path) throws ScriptingException;
}
