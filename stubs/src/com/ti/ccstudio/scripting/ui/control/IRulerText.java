// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** A line-oriented text (StyledText) beside a ruler. Lines count from 0. */
public interface IRulerText extends IText
{
    int getLineCount() throws ScriptingException;

    String getLineText(int line) throws ScriptingException;

    /** Puts the caret at the start of the line and selects it. */
    void selectLine(int line) throws ScriptingException;
}
