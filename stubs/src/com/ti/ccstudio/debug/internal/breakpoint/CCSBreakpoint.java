// Plain stand-in for the host IDE's debugger breakpoint (not served by any registry): a breakpoint of the debug model.
package com.ti.ccstudio.debug.internal.breakpoint;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.Breakpoint;

/**
 * A breakpoint of the debug model "com.ti.ccstudio.debug.debugModel".
 */
public class CCSBreakpoint extends Breakpoint
{
    /** Marker attribute holding what the target installed for the breakpoint. */
    public static final String DATA = "com.ti.ccstudio.debug.data";

    @Override
    public String getModelIdentifier()
    {
        return "com.ti.ccstudio.debug.debugModel";
    }

    /** @return what the target installed for the breakpoint, null while it is not installed */
    public Object getData() throws CoreException
    {
        return ensureMarker().getAttribute(DATA);
    }
}
