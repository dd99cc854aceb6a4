// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** Watches for dialogs with a title and presses one of the given buttons in them, until stopped. */
public interface IDialogBtnAutoClicker
{
    /** The title pattern of the dialogs to answer. */
    void setTitle(String title);

    /** The button patterns to press, the first one found wins. */
    void setButtons(String[] buttons);

    /** Starts watching. */
    void run() throws ScriptingException;

    /** Stops watching. */
    void stop();
}
