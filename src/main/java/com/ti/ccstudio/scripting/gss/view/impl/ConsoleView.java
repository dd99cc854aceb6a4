/*
 * Gives scripts the Console view. Both accessors run on the UI thread through SafeRunnable.sync.
 * getControl wraps the SWT control of the page that the PageBookView shows at that moment, and
 * getTitleText reads the view's content description, which names the console being shown.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IConsoleView;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.internal.SWTControlFactory;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart2;
import org.eclipse.ui.part.PageBookView;

/**
 * Eclipse's <i>Console</i> view.
 */
public class ConsoleView extends View implements IConsoleView {
    public ConsoleView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    /** The text of the console page the view shows. */
    public IText getControl() throws ScriptingException {
        // The page is looked up on every call, so the returned text follows whichever console is
        // current when the call is made. The view part must be a PageBookView.
        return (IText) SafeRunnable.sync(() -> SWTControlFactory.createScriptingControl(
                ((PageBookView) fViewPart).getCurrentPage().getControl(), this));
    }

    /** The shown console's name: the view's content description. */
    public String getTitleText() throws ScriptingException {
        UIScripting.log();
        // The description is read from the part itself, so it does not depend on a page control.
        return SafeRunnable.sync(((IWorkbenchPart2) fViewPart)::getContentDescription);
    }
}
