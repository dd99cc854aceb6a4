package com.ti.ccstudio.scripting.gss;

/**
 * A debug context on a CPU of a target configuration file.
 */
public interface ICCSDebugContext extends IDebugContext
{
    /**
     * @return the contexts this one belongs to
     */
    ICCSDebugContexts getDebugContexts();

    /**
     * @return the project the context debugs, or null when it was created from a target configuration file
     */
    String getProject();
}
