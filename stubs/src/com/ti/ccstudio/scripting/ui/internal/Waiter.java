// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.internal;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.UIScripting;
import java.util.concurrent.Callable;
import org.eclipse.swt.widgets.Display;

public class Waiter {
    public static final long TIMEOUT = 30000;

    public static abstract class ICondition {
        public abstract boolean check() throws Exception;

        public void fail() throws ScriptingException {
            UIScripting.throwException("Wait condition time out.");
        }
    }

    public static void waitUntilConditionOrTimeout(ICondition condition) throws ScriptingException {
        waitUntilConditionOrTimeout(condition, TIMEOUT);
    }

    public static void waitUntilConditionOrTimeout(ICondition condition, long timeout) throws ScriptingException {
        long end = System.currentTimeMillis() + timeout;
        Display display = Display.getCurrent();
        do {
            try {
                if (condition.check())
                    return;
            } catch (Exception e) {
                // not yet
            }
            try {
                if (display == null || !display.readAndDispatch())
                    Thread.sleep(display == null ? 100 : 10);
            } catch (InterruptedException e) {
                UIScripting.throwException(e);
            }
        } while (System.currentTimeMillis() < end);
        condition.fail();
    }

    public static void waitUntil(Callable<Boolean> done) throws ScriptingException {
        waitUntil(done, TIMEOUT);
    }

    /** Polls done (on the caller's thread) until it returns true. */
    public static void waitUntil(Callable<Boolean> done, long timeout) throws ScriptingException {
        waitUntilConditionOrTimeout(new ICondition() {
            public boolean check() throws Exception {
                return done.call();
            }
        }, timeout);
    }

    public static void waitUntilUIUpdates() {
        Display display = Display.getDefault();
        display.syncExec(() -> {
            while (display.readAndDispatch())
                ;
        });
    }

    public static <T> T waitFor(String what, Callable<T> find) throws ScriptingException {
        return waitFor(what, find, TIMEOUT);
    }

    /** Polls find on the UI thread until it returns non-null, and returns that. */
    @SuppressWarnings("unchecked")
    public static <T> T waitFor(String what, Callable<T> find, long timeout) throws ScriptingException {
        Object[] found = new Object[1];
        waitUntilConditionOrTimeout(new ICondition() {
            public boolean check() throws Exception {
                return (found[0] = SafeRunnable.sync(find)) != null;
            }

            public void fail() throws ScriptingException {
                UIScripting.throwException("Wait condition time out.", "Not found: " + what);
            }
        }, timeout);
        return (T) found[0];
    }
}
