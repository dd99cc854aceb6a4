// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IComposite;

/** An open dialog shell. */
public interface IDialog extends IComposite
{
    /** Presses the button whose text matches the pattern. */
    void pressButton(String button) throws ScriptingException;

    /** Waits until the dialog's shell is closed. */
    void waitUntilClosed() throws ScriptingException;
}
