// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** Once run, until stopped, presses the first of the buttons found in a dialog whose title matches. */
public interface IDialogBtnAutoClicker
{
    void setTitle(String title);

    void setButtons(String[] buttons);

    void run() throws ScriptingException;

    void stop();
}
