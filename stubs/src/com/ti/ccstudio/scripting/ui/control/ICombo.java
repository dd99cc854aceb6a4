// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** A Combo or CCombo; its text is set like a text's. */
public interface ICombo extends IText
{
    /** Selects the item that matches the pattern and fires Selection. */
    void selectItem(String item) throws ScriptingException;

    /** The combo's items. */
    String[] getItems() throws ScriptingException;
}
