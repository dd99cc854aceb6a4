// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** An SWT Browser. */
public interface IWebBrowser extends IControl
{
    /** Evaluates the script in the page and returns its result (Boolean, Double, String, Object[] or null). */
    Object evaluate(String script) throws ScriptingException;

    String getUrl() throws ScriptingException;

    void setUrl(String url) throws ScriptingException;
}
