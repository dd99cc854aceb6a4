/*
 * Lets scripts read the Scripting Console's output and type commands into it. Both texts are found
 * by type inside the view's composite: getControl() returns the text found by a plain lookup,
 * which is the output. sendCommand skips one text to reach the command line, fills it in and fires
 * a traverse command on it.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IScriptingConsoleView;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.control.IComposite;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.ui.IViewPart;

/**
 * The Scripting Console view: its first text is the output, its second text the command line.
 */
public class ScriptingConsoleView extends View implements IScriptingConsoleView {
    public ScriptingConsoleView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    public IText getControl() throws ScriptingException {
        return (IText) ((IComposite) super.getControl()).findControl(IText.class);
    }

    public void sendCommand(String str) throws ScriptingException {
        UIScripting.log();
        activate();
        // A skip count of 1 passes over the output text and lands on the command line.
        IText command = (IText) ((IComposite) super.getControl()).findControlSkip(IText.class, 1);
        command.setText(str);
        command.executeTraverseCommand();
    }
}
