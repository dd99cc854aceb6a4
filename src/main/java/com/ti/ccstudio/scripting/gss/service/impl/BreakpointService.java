package com.ti.ccstudio.scripting.gss.service.impl;

import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.IBreakpointService;

public class BreakpointService implements IBreakpointService
{
    /**
     * @param wb the workbench window (not used)
     */
    public BreakpointService(IWorkbenchWindow wb)
    {
    }
}
