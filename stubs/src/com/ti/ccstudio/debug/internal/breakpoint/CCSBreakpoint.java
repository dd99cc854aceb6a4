// Plain stand-in for the host IDE's debugger breakpoint (not served by any registry): a breakpoint of the debug model.
package com.ti.ccstudio.debug.internal.breakpoint;

import java.util.*;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.Breakpoint;
import org.eclipse.debug.internal.ui.model.elements.BreakpointLabelProvider;
import org.eclipse.debug.internal.ui.viewers.model.provisional.*;
import org.eclipse.jface.viewers.TreePath;

/**
 * A breakpoint at a LOCATION (function, file:line or address), labelled " (hardware)" when HARDWARE; its Address
 * column: where the target installed it.
 */
public class CCSBreakpoint extends Breakpoint {
    public static final String LOCATION = "location", HARDWARE = "hardware";
    public static boolean fFullPaths;
    private Object fData;

    public CCSBreakpoint() {}

    /** Adds an enabled breakpoint, its marker on the resource, to the breakpoint manager. */
    public CCSBreakpoint(IResource resource, String location, boolean hardware) throws CoreException {
        setMarker(resource.createMarker("com.ti.ccstudio.debug.breakpointMarker",
                Map.of(ENABLED, true, LOCATION, location, HARDWARE, hardware)));
        DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(this);
    }

    public String getModelIdentifier() { return "com.ti.ccstudio.debug.debugModel"; }

    /** @return the install address the target gave, null while it is not installed */
    public Object getData() throws CoreException { return fData; }
    public void setData(Object data) { fData = data; }

    public String toString() {
        String l = getMarker().getAttribute(LOCATION, "");
        return (fFullPaths ? l : l.substring(l.lastIndexOf('/') + 1))
                + (getMarker().getAttribute(HARDWARE, false) ? " (hardware)" : "");
    }

    public <T> T getAdapter(Class<T> adapter) {
        if (adapter != IElementLabelProvider.class)
            return super.getAdapter(adapter);
        return adapter.cast(new BreakpointLabelProvider() {
            protected String getLabel(TreePath path, IPresentationContext context, String columnId, int column) {
                return "Address".equals(columnId) ? Objects.toString(fData, "") : CCSBreakpoint.this.toString();
            }
        });
    }
}
