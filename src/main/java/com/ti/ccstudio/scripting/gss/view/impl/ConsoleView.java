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
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBookView;

/**
 * The implementation of Eclipse's <i>Console</i> view.
 */
public class ConsoleView extends View implements IConsoleView
{
    public ConsoleView(IViewPart viewPart)
    {
        super(viewPart, IConsoleView.ID, new WorkbenchWindow(viewPart));
    }

    /** @return the text of the console page that the view shows */
    @Override
    public IText getControl() throws ScriptingException
    {
        SafeRunnable r = new SafeRunnable() {
            @Override
            protected void safeRun() throws Exception {
                result = SWTControlFactory.createScriptingControl(
                        ((PageBookView)fViewPart).getCurrentPage().getControl(), ConsoleView.this);
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if (r.failure != null) {
            UIScripting.throwException(r.failure);
        }
        return (IText)r.result;
    }

    /** @return the name of the shown console, which the view shows as its content description */
    @Override
    public String getTitleText() throws ScriptingException
    {
        UIScripting.log();
        SafeRunnable r = new SafeRunnable() {
            @Override
            protected void safeRun() throws Exception {
                result = ((IWorkbenchPart2)fViewPart).getContentDescription();
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if (r.failure != null) {
            UIScripting.throwException(r.failure);
        }
        return (String)r.result;
    }
}
