package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.view.IView;

@SuppressWarnings("nls")
public interface IScriptingConsoleView extends IView
{
	static final String ID = "com.ti.ccstudio.scripting.console.ConsoleView";
    

    /**
     * This is the text control for the output panel of the Scripting Console View.
     * 
     * @return the text control
     * @throws ScriptingException
     */
    @Override
    public IText getControl() throws ScriptingException;

    /** 
     * This API sends a command into the Scripting Console View.
     * 
     * @param str the command string
     * @throws ScriptingException
     */
    public void sendCommand(String str) throws ScriptingException;
}
