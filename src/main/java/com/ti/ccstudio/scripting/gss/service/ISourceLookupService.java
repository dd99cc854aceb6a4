package com.ti.ccstudio.scripting.gss.service;

/**
 * Service on source lookup of a GSS workbench window.
 */
public interface ISourceLookupService
{
}
