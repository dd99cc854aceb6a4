// Plain stand-in for the host IDE's scripting console: runs a script file (-Dgss.script) or a folder of test scripts
// (-Dgss.test) once the workbench window is up, then closes the workbench.
package com.ti.ccstudio.scripting.console;

import java.io.File;
import java.util.Arrays;

import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** Runs the console off the UI thread; ConsoleApplication returns its exit code. */
public class ConsoleStartup implements IStartup
{
    /** 0 when the script (every test script) ran without an error; 1 otherwise or while running. */
    static volatile int sExitCode;

    @Override
    public void earlyStartup()
    {
        String script = System.getProperty("gss.script");
        String tests = System.getProperty("gss.test");
        if (script != null || tests != null)
        {
            new Thread(() -> run(script, tests), "Scripting console").start();
        }
    }

    private static void run(String script, String tests)
    {
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow[] window = new IWorkbenchWindow[1];
        sExitCode = 1;
        try
        {
            while (window[0] == null)
            {
                Thread.sleep(100);
                workbench.getDisplay().syncExec(() -> window[0] = workbench.isStarting() ? null : workbench.getActiveWorkbenchWindow());
            }
            File[] files = script != null ? new File[] {new File(script)} : new File(tests).listFiles((dir, name) -> name.endsWith(".js"));
            Arrays.sort(files);
            int failed = 0;
            for (File file : files)
            {
                Exception error = runScript(file, window[0]);
                if (tests != null)
                {
                    System.out.println((error == null ? "PASS " : "FAIL ") + file.getName() + (error == null ? "" : ": " + Console.message(error)));
                }
                if (error != null)
                {
                    System.out.flush();
                    System.err.print((tests != null ? "" : Console.message(error) + "\n") + Console.details(error));
                    failed++;
                }
            }
            if (tests != null)
            {
                System.out.println((files.length - failed) + " passed, " + failed + " failed");
            }
            Console.disposeServices();
            sExitCode = failed == 0 ? 0 : 1;
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        finally
        {
            System.out.flush();
            workbench.getDisplay().syncExec(() -> workbench.close());
        }
    }

    /** Runs one script in a fresh console scope; returns what it threw, or null. */
    private static Exception runScript(File file, IWorkbenchWindow window)
    {
        Console console = new Console(window, System.out::println);
        try
        {
            console.loadCommandFiles();
            console.evalFile(file.getPath());
            return null;
        }
        catch (Exception e)
        {
            return e;
        }
        finally
        {
            console.dispose();
        }
    }
}
