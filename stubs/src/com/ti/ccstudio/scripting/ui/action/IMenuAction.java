// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.action;

import com.ti.ccstudio.scripting.environment.ScriptingException;

public interface IMenuAction
{
    /** Runs the entry asynchronously, so that a dialog it opens does not block the script. */
    void run() throws ScriptingException;

    boolean isEnabled() throws ScriptingException;

    boolean isChecked() throws ScriptingException;
}
