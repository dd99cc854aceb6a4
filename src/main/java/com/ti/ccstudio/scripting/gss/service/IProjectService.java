package com.ti.ccstudio.scripting.gss.service;

/**
 * Service on projects of a GSS workbench window.
 */
public interface IProjectService
{
}
