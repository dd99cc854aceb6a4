// Plain stand-in for the host IDE's scripting console: runs a script file (-Dgss.script) or a folder of test scripts
// (-Dgss.test) once the workbench window is up, then closes the workbench; as the IDE application, returns its exit code.
package com.ti.ccstudio.scripting.console;

import java.io.File;
import java.util.Arrays;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.ui.*;
import org.eclipse.ui.internal.ide.application.IDEApplication;
import org.mozilla.javascript.*;

public class ConsoleStartup extends IDEApplication implements IStartup {
    private static volatile int sExitCode;

    public Object start(IApplicationContext context) throws Exception {
        Object result = super.start(context);
        return sExitCode != 0 ? sExitCode : result;
    }

    public void earlyStartup() {
        String script = System.getProperty("gss.script"), tests = System.getProperty("gss.test");
        if (script != null || tests != null)
            new Thread(() -> run(script, tests), "Scripting console").start();
    }

    private static void run(String script, String tests) {
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow[] window = new IWorkbenchWindow[1];
        sExitCode = 1;
        try {
            while (window[0] == null) {
                Thread.sleep(100);
                workbench.getDisplay().syncExec(() -> window[0] = workbench.isStarting() ? null : workbench.getActiveWorkbenchWindow());
            }
            File[] files = script != null ? new File[] {new File(script)} : new File(tests).listFiles((dir, name) -> name.endsWith(".js"));
            Arrays.sort(files);
            int failed = 0;
            for (File file : files) {
                Console console = new Console(window[0], System.out::println);
                try {
                    console.loadCommandFiles();
                    console.evalFile(file.getPath());
                    if (tests != null)
                        System.out.println("PASS " + file.getName());
                } catch (Exception e) {
                    failed++;
                    if (tests != null)
                        System.out.println("FAIL " + file.getName() + ": " + Console.message(e));
                    System.out.flush();
                    Throwable cause = e instanceof WrappedException w ? w.getWrappedException() : e;
                    if (e instanceof RhinoException r)
                        System.err.print((tests != null ? "" : r.getMessage() + "\n") + r.getScriptStackTrace());
                    if (!(cause instanceof RhinoException))
                        cause.printStackTrace();
                }
                console.dispose();
            }
            if (tests != null)
                System.out.println((files.length - failed) + " passed, " + failed + " failed");
            Console.sServices.forEach(IScriptingService::dispose);
            sExitCode = failed == 0 ? 0 : 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            System.out.flush();
            workbench.getDisplay().syncExec(() -> workbench.close());
        }
    }
}
