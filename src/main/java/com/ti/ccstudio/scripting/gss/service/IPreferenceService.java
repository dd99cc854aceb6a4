package com.ti.ccstudio.scripting.gss.service;

/**
 * Service on preferences of a GSS workbench window.
 */
public interface IPreferenceService
{
}
