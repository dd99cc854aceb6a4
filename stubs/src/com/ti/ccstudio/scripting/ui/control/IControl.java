// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

public interface IControl
{
    String getText() throws ScriptingException;

    boolean isEnabled() throws ScriptingException;

    /** Sends Enter (Traverse return, DefaultSelection), which commits an edit. */
    void executeTraverseCommand() throws ScriptingException;
}
