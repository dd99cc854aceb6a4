package com.ti.ccstudio.scripting.gss.service.impl;

import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.IPreferenceService;

public class PreferenceService implements IPreferenceService
{
    /**
     * @param wb the workbench window (not used)
     */
    public PreferenceService(IWorkbenchWindow wb)
    {
    }
}
