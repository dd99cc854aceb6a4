package com.ti.ccstudio.scripting.gss.service.impl;

import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.IProjectService;

public class ProjectService implements IProjectService
{
    /**
     * @param wb the workbench window (not used)
     */
    public ProjectService(IWorkbenchWindow wb)
    {
    }
}
