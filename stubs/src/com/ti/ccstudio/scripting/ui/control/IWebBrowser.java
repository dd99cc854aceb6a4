// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

public interface IWebBrowser extends IControl
{
    /** The value of the script (an expression or statements) in the page. */
    Object evaluate(String script) throws ScriptingException;

    String getUrl() throws ScriptingException;

    void setUrl(String url) throws ScriptingException;
}
