package com.ti.ccstudio.scripting.gss.service;

/**
 * Service on breakpoints of a GSS workbench window.
 */
public interface IBreakpointService
{
}
