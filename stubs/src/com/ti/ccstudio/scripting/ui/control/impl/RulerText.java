// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IRulerText;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.custom.StyledText;

public class RulerText extends Control.Text implements IRulerText {
    private final StyledText fText;

    public RulerText(StyledText text, IView view) {
        super(text, view);
        fText = text;
    }

    public int getLineCount() throws ScriptingException {
        return SafeRunnable.sync(fText::getLineCount);
    }

    public String getLineText(int line) throws ScriptingException {
        return SafeRunnable.sync(() -> fText.getLine(line));
    }

    public void selectLine(int line) throws ScriptingException {
        SafeRunnable.sync(() -> {
            int length = fText.getLine(line).length();
            fText.setSelectionRange(fText.getOffsetAtLine(line) + length, -length);
            fText.showSelection();
            return null;
        });
    }
}
