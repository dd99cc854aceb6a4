// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

public interface IButton extends IControl
{
    /** Clicks asynchronously, so that a dialog it opens does not block the script. */
    void click() throws ScriptingException;

    void setChecked(boolean checked) throws ScriptingException;
}
