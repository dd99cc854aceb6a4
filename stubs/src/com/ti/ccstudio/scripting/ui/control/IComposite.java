// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/**
 * A Composite. The finders search its descendants in order for a control whose scripting handle is an
 * instance of type (ITree, ITable, IText, ICombo, IButton, IWebBrowser, ...).
 */
public interface IComposite extends IControl
{
    /** The first control of the type. */
    IControl findControl(Class<?> type) throws ScriptingException;

    /** The control of the type after skipping skip others of the type. */
    IControl findControlSkip(Class<?> type, int skip) throws ScriptingException;

    /** The first control of the type that follows a Label whose text matches label. */
    IControl findControlByLabel(Class<?> type, String label) throws ScriptingException;

    /** The first control of the type whose own text matches text. */
    IControl findControlByText(Class<?> type, String text) throws ScriptingException;
}
