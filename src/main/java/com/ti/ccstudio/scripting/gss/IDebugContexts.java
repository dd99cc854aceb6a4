package com.ti.ccstudio.scripting.gss;

/**
 * The debug contexts of one launch.
 */
public interface IDebugContexts
{
    /**
     * @return the name of the launch (or project) the contexts belong to
     */
    String getName();

    /**
     * @return the debuggable contexts
     */
    IDebugContext[] getContexts();
}
