/*
 * Defines the scripting handle for the SysConfig editor, narrowing the inherited getControl so
 * callers get the embedded IWebBrowser directly.
 */
package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IWebBrowser;
import com.ti.ccstudio.scripting.ui.view.IEditor;

@SuppressWarnings("nls")
public interface ISysConfigEditor extends IEditor
{
    /**
     * Fixed editor identifier string for this editor type.
     */
    static final String ID = "com.ti.ccstudio.project.ui.webcontent.SysConfigEditor";

    /**
     * @return the browser control of the SysConfig editor
     * @throws ScriptingException
     */
    @Override
    public IWebBrowser getControl() throws ScriptingException;
}
