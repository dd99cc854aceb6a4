// Stand-in for the host IDE's scripting console (not served by any registry).
package com.ti.ccstudio.scripting.console;

public interface IScriptableObject
{
    /** The name under which the console binds getScriptObject(). */
    String getName();

    /** The object bound for the console's platform workbench window. */
    Object getScriptObject(org.eclipse.ui.IWorkbenchWindow workbenchWindow);

    /** Frees what this object holds; called when the console ends. */
    void dispose();
}
