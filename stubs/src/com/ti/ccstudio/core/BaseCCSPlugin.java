// Plain stand-in for the host IDE's core plug-in base class (not served by any registry): singleton hooks and logging.
package com.ti.ccstudio.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Base of the IDE's plug-in activators: start/stop call singletonInit/singletonDispose, doLog writes to the
 * plug-in's log (the workspace log).
 */
public abstract class BaseCCSPlugin extends AbstractUIPlugin
{
    /** Called when the plug-in starts. */
    protected abstract void singletonInit();

    /** Called when the plug-in stops. */
    protected abstract void singletonDispose();

    @Override
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        singletonInit();
    }

    @Override
    public void stop(BundleContext context) throws Exception
    {
        singletonDispose();
        super.stop(context);
    }

    public void doLog(IStatus status)
    {
        getLog().log(status);
    }

    /** Logs the throwable as an error. */
    public void doLog(Throwable t)
    {
        doLog(t.getMessage(), t);
    }

    /** Logs the message and throwable as an error. */
    public void doLog(String message, Throwable t)
    {
        doLog(new Status(IStatus.ERROR, getBundle().getSymbolicName(), message, t));
    }
}
