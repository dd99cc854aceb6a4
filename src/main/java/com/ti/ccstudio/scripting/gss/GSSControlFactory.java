package com.ti.ccstudio.scripting.gss;

import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.ui.ControlFactory;

/**
 * Makes the scripting windows GSS windows, which also give the GSS services and views.
 */
public class GSSControlFactory extends ControlFactory
{
    @Override
    public IWorkbenchWindow createWorkbenchWindow(org.eclipse.ui.IWorkbenchWindow w)
    {
        return new WorkbenchWindow(w);
    }
}
