package com.ti.ccstudio.scripting.gss.service;

/**
 * Service on the workbench window of a GSS workbench window.
 */
public interface IWorkbenchWindowService
{
}
