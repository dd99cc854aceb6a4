/*
 * Scripting entry point that installs GSSControlFactory as its control factory. It narrows the
 * workbench windows returned by the UIScripting base to this package's IWorkbenchWindow type, and
 * it keeps one lazily created shared instance.
 */
package com.ti.ccstudio.scripting.gss;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.UIScripting;

public final class GSSScripting extends UIScripting
{
    private static GSSScripting fScripting = null;

    protected GSSScripting()
    { 
        try {
            // A failure here is only printed, and construction still completes without the
            // factory.
            setControlFactory(new GSSControlFactory());
        } catch (ScriptingException e) {
            e.printStackTrace();
        }
    }

    public IWorkbenchWindow getActiveWorkbenchWindow() throws ScriptingException
    {
        // The cast throws ClassCastException if the base returns a window that does not implement
        // this package's interface.
        return (IWorkbenchWindow)super.getActiveWorkbenchWindow();
    }

    public IWorkbenchWindow[] getWorkbenchWindows() throws ScriptingException
    {
        com.ti.ccstudio.scripting.ui.IWorkbenchWindow[] wbs = super.getWorkbenchWindows();
        // The elements are cast one at a time into a new array, because casting the whole
        // base-typed array would fail.
        IWorkbenchWindow[] ret = new IWorkbenchWindow[wbs.length];
        for (int i = 0; i < wbs.length; i++)
        {
            ret[i] = (IWorkbenchWindow)wbs[i];
        }
        return ret;
    }

    public static GSSScripting getInstance() throws ScriptingException 
    {
        // Created on the first call and reused after that.
        if (fScripting == null)
        {
            fScripting = new GSSScripting();            
        }
        return fScripting;
    }
}
