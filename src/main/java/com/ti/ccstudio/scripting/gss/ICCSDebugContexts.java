/*
 * A debug context container that also exposes the target configuration and init script paths, plus
 * a context list that includes non-debuggable ones.
 */
package com.ti.ccstudio.scripting.gss;

import org.eclipse.core.runtime.IPath;

public interface ICCSDebugContexts extends IDebugContexts
{
    IPath getTargetConfigPath();
    IPath getInitScriptPath();
    ICCSDebugContext[] getContexts();
    ICCSDebugContext[] getNonDebuggableAndDebuggableContexts();
}
