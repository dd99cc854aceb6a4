// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IComposite;

public interface IDialog extends IComposite
{
    /** Waits until the button whose text matches is enabled, then clicks it. */
    void pressButton(String button) throws ScriptingException;

    void waitUntilClosed() throws ScriptingException;
}
