package com.ti.ccstudio.scripting.gss.service.impl;

import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.ITargetConfigurationService;

public class TargetConfigurationrService implements ITargetConfigurationService
{
    /**
     * @param wb the workbench window (not used)
     */
    public TargetConfigurationrService(IWorkbenchWindow wb)
    {
    }
}
