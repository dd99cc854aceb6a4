package com.ti.ccstudio.scripting.gss.service.impl;

import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.IWorkbenchWindowService;

public class WorkbenchWindowService implements IWorkbenchWindowService
{
    /**
     * @param wb the workbench window (not used)
     */
    public WorkbenchWindowService(IWorkbenchWindow wb)
    {
    }
}
