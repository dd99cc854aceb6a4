// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.IWorkbenchWindow;
import com.ti.ccstudio.scripting.ui.action.*;
import com.ti.ccstudio.scripting.ui.control.IControl;

public interface IView
{
    IControl getControl() throws ScriptingException;

    void activate() throws ScriptingException;

    IToolbarAction getToolbarAction(String path) throws ScriptingException;

    IMenuAction getMenuAction(String path) throws ScriptingException;

    IMenuAction getContextMenuAction(String path) throws ScriptingException;

    IWorkbenchWindow getWorkbenchWindow() throws ScriptingException;
}
