/*
 * Plugin activator that stores its live instance in a static field between singletonInit and
 * singletonDispose, so static code can reach it. The static log methods forward to the base class
 * logging through that instance, so they need the plugin to be initialized.
 */
package com.ti.ccstudio.scripting.gss;

import com.ti.ccstudio.core.BaseCCSPlugin;

import org.eclipse.core.runtime.IStatus;

public class GSSPlugin extends BaseCCSPlugin
{

    @Override
    protected void singletonInit()
    {
        // Simply cache it for static access.
        plugin = this;
    }

    @Override
    protected void singletonDispose()
    {
        // After dispose, getDefault returns null again.
        plugin = null;
    }
    
    /////////////////////////////////////////////////////////////////////
    // Static Methods/Attributes
    /////////////////////////////////////////////////////////////////////
    
    private static GSSPlugin plugin;

    /**
     * Returns the shared instance.
     */
    public static GSSPlugin getDefault()
    {
        return plugin;
    }       

    // Static methods for Logging
    public static void log(IStatus status)
    {
        // getDefault is null before init and after dispose, so logging works only while the plugin
        // is active.
        getDefault().doLog(status);
    }
    public static void log(Throwable t)
    {
        getDefault().doLog(t);
    }
    public static void log(String message, Throwable t)
    {
        getDefault().doLog(message, t);
    }
    
}
