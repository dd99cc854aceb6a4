// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.internal;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import java.util.*;
import java.util.List;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;

public class ShellUtils {
    public static void waitAndRunWhenUserAccessible(Shell shell, Runnable r) throws ScriptingException {
        Waiter.waitFor("no modal dialog", () -> {
            for (Shell s : shell.getDisplay().getShells())
                if (s != shell && s.isVisible() && (s.getStyle() & (SWT.APPLICATION_MODAL | SWT.SYSTEM_MODAL | SWT.PRIMARY_MODAL)) != 0)
                    return null;
            return shell;
        });
        shell.getDisplay().syncExec(r);
    }

    public static Shell findShell(String title) {
        Shell found = null;
        for (Shell s : Display.getDefault().getShells())
            if (s.isVisible() && StringUtils.match(s.getText(), title))
                found = s;
        return found;
    }

    public static List<Control> getControls(Composite parent) {
        List<Control> list = new ArrayList<>();
        for (Control c : parent.getChildren())
            if (c.isVisible()) {
                list.add(c);
                if (c instanceof Composite cc)
                    list.addAll(getControls(cc));
            }
        return list;
    }
}
