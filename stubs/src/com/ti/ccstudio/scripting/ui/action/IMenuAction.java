// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.action;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** A menu entry or toolbar button. */
public interface IMenuAction
{
    /** Runs the entry asynchronously on the UI thread, so that a dialog it opens does not block the script. */
    void run() throws ScriptingException;

    boolean isEnabled() throws ScriptingException;

    boolean isChecked() throws ScriptingException;
}
