// Plain stand-in for the host IDE's application: the IDE workbench application that returns the console's exit code.
package com.ti.ccstudio.scripting.console;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.core.runtime.Platform;

/** Runs org.eclipse.ui.ide.workbench; returns ConsoleStartup's exit code when it is not 0 (the launcher exits with it). */
public class ConsoleApplication implements IApplication
{
    private IApplication fWorkbench;

    @Override
    public Object start(IApplicationContext context) throws Exception
    {
        fWorkbench = (IApplication) Platform.getExtensionRegistry()
            .getExtension("org.eclipse.core.runtime.applications", "org.eclipse.ui.ide.workbench")
            .getConfigurationElements()[0].getChildren("run")[0].createExecutableExtension("class");
        Object result = fWorkbench.start(context);
        return ConsoleStartup.sExitCode != 0 ? Integer.valueOf(ConsoleStartup.sExitCode) : result;
    }

    @Override
    public void stop()
    {
        fWorkbench.stop();
    }
}
