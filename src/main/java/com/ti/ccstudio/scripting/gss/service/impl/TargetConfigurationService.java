/*
 * Implements the target configuration service interface, which declares no methods, with a
 * constructor that stores nothing.
 */
package com.ti.ccstudio.scripting.gss.service.impl;

import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.ITargetConfigurationService;

public class TargetConfigurationService implements ITargetConfigurationService
{
    /**
     * @param wb the workbench window (not used)
     */
    public TargetConfigurationService(IWorkbenchWindow wb)
    {
    }
}
