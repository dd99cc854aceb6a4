package com.ti.ccstudio.scripting.gss;

/**
 * One debuggable context (a CPU of a target configuration) that the debug views are driven on.
 */
public interface IDebugContext
{
    /**
     * @return the context's name, as the Debug view shows it (the CPU name)
     */
    String getName();
}
