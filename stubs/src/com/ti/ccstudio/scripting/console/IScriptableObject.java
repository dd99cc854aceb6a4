// Stand-in for the host IDE's scripting console (not served by any registry).
package com.ti.ccstudio.scripting.console;

public interface IScriptableObject
{
    String getName();

    Object getScriptObject(org.eclipse.ui.IWorkbenchWindow workbenchWindow);

    void dispose();
}
