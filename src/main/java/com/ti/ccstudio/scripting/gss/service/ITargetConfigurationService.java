package com.ti.ccstudio.scripting.gss.service;

/**
 * Service on target configurations of a GSS workbench window.
 */
public interface ITargetConfigurationService
{
}
