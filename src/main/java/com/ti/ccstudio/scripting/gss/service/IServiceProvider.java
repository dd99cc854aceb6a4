package com.ti.ccstudio.scripting.gss.service;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/**
 * Gives the services of a GSS workbench window, one instance of each per window.
 */
public interface IServiceProvider
{
    /**
     * @return the breakpoint service
     */
    IBreakpointService getBreakpointService() throws ScriptingException;

    /**
     * @return the service on the target status and profile clock status bars
     */
    IStatusLineManagerService getStatusLineManagerService();

    /**
     * @return the service on the system project editor
     */
    ISystemProjectService getSystemProjectService();

    /**
     * @return the target configuration service
     */
    ITargetConfigurationService getTargetConfigurationService();

    /**
     * @return the debug service (program and symbol loading)
     */
    IDebugService getDebugService() throws ScriptingException;

    /**
     * @return the project service
     */
    IProjectService getProjectService() throws ScriptingException;

    /**
     * @return the preference service
     */
    IPreferenceService getPreferenceService() throws ScriptingException;

    /**
     * @return the workbench window service
     */
    IWorkbenchWindowService getWorkbenchWindowService() throws ScriptingException;

    /**
     * @return the source lookup service
     */
    ISourceLookupService getSourceLookupService() throws ScriptingException;
}
