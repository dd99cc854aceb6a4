package com.ti.ccstudio.scripting.gss.service.impl;

import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.ISourceLookupService;

public class SourceLookupService implements ISourceLookupService
{
    /**
     * @param wb the workbench window (not used)
     */
    public SourceLookupService(IWorkbenchWindow wb)
    {
    }
}
