// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** The finders wait for a descendant whose scripting handle is a type (ITree, IText, ...). */
public interface IComposite extends IControl
{
    IControl findControl(Class<?> type) throws ScriptingException;

    IControl findControlSkip(Class<?> type, int skip) throws ScriptingException;

    /** The first control of the type after a Label whose text matches. */
    IControl findControlByLabel(Class<?> type, String label) throws ScriptingException;

    IControl findControlByText(Class<?> type, String text) throws ScriptingException;
}
