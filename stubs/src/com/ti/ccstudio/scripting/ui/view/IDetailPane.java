// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IText;

/** A view with a detail pane. */
public interface IDetailPane
{
    /** The detail pane's text. */
    IText getDetailPane() throws ScriptingException;
}
