// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** A Button (push, check, radio). */
public interface IButton extends IControl
{
    /** Clicks the button asynchronously (a dialog it opens does not block the script). */
    void click() throws ScriptingException;

    /** Sets a check or radio button's state, firing Selection when it changes. */
    void setChecked(boolean checked) throws ScriptingException;

    boolean isChecked() throws ScriptingException;
}
