// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.impl;

import com.ti.ccstudio.scripting.ui.IDialogBtnAutoClicker;
import com.ti.ccstudio.scripting.ui.internal.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;

/** Every 200 ms, on the UI thread: clicks the first button found in a visible shell with the title. */
public class DialogBtnAutoClicker implements IDialogBtnAutoClicker {
    private String fTitle;
    private String[] fButtons;
    private volatile boolean fRunning;

    private final Runnable fPoll = new Runnable() {
        public void run() {
            if (!fRunning)
                return;
            Shell shell = ShellUtils.findShell(fTitle);
            if (shell != null)
                click: for (String button : fButtons)
                    for (Control c : ShellUtils.getControls(shell))
                        if (c instanceof Button && StringUtils.match(((Button) c).getText(), button)) {
                            c.getDisplay().asyncExec(() -> c.notifyListeners(SWT.Selection, new Event()));
                            break click;
                        }
            Display.getDefault().timerExec(200, this);
        }
    };

    public void setTitle(String title) {
        fTitle = title;
    }

    public void setButtons(String[] buttons) {
        fButtons = buttons;
    }

    public void run() {
        fRunning = true;
        Display.getDefault().asyncExec(fPoll);
    }

    public void stop() {
        fRunning = false;
    }
}
