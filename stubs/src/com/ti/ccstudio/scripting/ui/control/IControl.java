// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** A scripting handle on one SWT control; every call runs on the UI thread. */
public interface IControl
{
    /** The control's text (a tree's or table's selection, a button's label, a text's content). */
    String getText() throws ScriptingException;

    boolean isEnabled() throws ScriptingException;

    /** Sends the traverse-return (Enter) to the control, which commits an edit. */
    void executeTraverseCommand() throws ScriptingException;
}
