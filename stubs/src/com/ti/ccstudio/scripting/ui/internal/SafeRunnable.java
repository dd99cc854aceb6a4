// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.internal;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.UIScripting;
import java.util.concurrent.Callable;
import org.eclipse.swt.widgets.Display;

public abstract class SafeRunnable implements Runnable {
    public Object result;
    public Throwable failure;

    protected abstract void safeRun() throws Exception;

    public void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            failure = t;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T sync(Callable<T> call) throws ScriptingException {
        SafeRunnable r = new SafeRunnable() {
            protected void safeRun() throws Exception {
                result = call.call();
            }
        };
        Display.getDefault().syncExec(r);
        if (r.failure != null)
            UIScripting.throwException(r.failure);
        return (T) r.result;
    }
}
