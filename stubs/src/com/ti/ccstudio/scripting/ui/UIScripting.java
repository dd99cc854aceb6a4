// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import java.lang.reflect.InvocationTargetException;
import java.util.*;
import org.eclipse.ui.PlatformUI;

public class UIScripting {
    private static UIScripting sInstance;
    private ControlFactory fControlFactory = new ControlFactory();
    private final Map<org.eclipse.ui.IWorkbenchWindow, IWorkbenchWindow> fWindows = new HashMap<>();

    protected UIScripting() {
        sInstance = this;
    }

    public static UIScripting getInstance() throws ScriptingException {
        return sInstance != null ? sInstance : new UIScripting();
    }

    public void setControlFactory(ControlFactory factory) throws ScriptingException {
        fControlFactory = factory;
    }

    public ControlFactory getControlFactory() {
        return fControlFactory;
    }

    public IWorkbenchWindow getActiveWorkbenchWindow() throws ScriptingException {
        return window(SafeRunnable.sync(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow()));
    }

    public IWorkbenchWindow[] getWorkbenchWindows() throws ScriptingException {
        return Arrays.stream(SafeRunnable.sync(() -> PlatformUI.getWorkbench().getWorkbenchWindows())).map(this::window)
                .toArray(IWorkbenchWindow[]::new);
    }

    private synchronized IWorkbenchWindow window(org.eclipse.ui.IWorkbenchWindow window) {
        return fWindows.computeIfAbsent(window, fControlFactory::createWorkbenchWindow);
    }

    /** With -Dgss.trace=true, prints the calling method. */
    public static void log() {
        if (Boolean.getBoolean("gss.trace"))
            System.out.println("[scripting] " + StackWalker.getInstance().walk(s -> s.skip(1).findFirst().get()));
    }

    public static void throwException(Throwable t) throws ScriptingException {
        if (t instanceof InvocationTargetException)
            t = t.getCause();
        throw t instanceof ScriptingException s ? s : new ScriptingException(1, t);
    }

    public static void throwException(String message) throws ScriptingException {
        throw new ScriptingException(1, message);
    }

    public static void throwException(String message, String detail) throws ScriptingException {
        throwException(message + " " + detail);
    }
}
