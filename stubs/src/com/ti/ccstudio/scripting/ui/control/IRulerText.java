// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

public interface IRulerText extends IText
{
    int getLineCount() throws ScriptingException;

    String getLineText(int line) throws ScriptingException;

    void selectLine(int line) throws ScriptingException;
}
