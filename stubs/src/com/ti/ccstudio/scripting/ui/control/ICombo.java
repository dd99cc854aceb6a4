// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

public interface ICombo extends IText
{
    void selectItem(String item) throws ScriptingException;

    String[] getItems() throws ScriptingException;
}
