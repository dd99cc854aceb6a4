// Plain stand-in for the host IDE's debugger request tracker (not served by any registry): pending-request counters.
package com.ti.ccstudio.debug.internal;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.IBreakpoint;

/** Pending requests per type, lowered (down to 0) when the breakpoint manager reports the change. */
public class SyncRequestTracker implements IBreakpointListener, IBreakpointManagerListener {
    public enum RTYPE {
        bpAdd, bpRemove, bpModify, bpSkipAll
    }

    private static final SyncRequestTracker fTracker = new SyncRequestTracker();
    private final int[] fPending = new int[RTYPE.values().length];

    private SyncRequestTracker() {
        DebugPlugin.getDefault().getBreakpointManager().addBreakpointListener(this);
        DebugPlugin.getDefault().getBreakpointManager().addBreakpointManagerListener(this);
    }

    public static SyncRequestTracker getTracker() { return fTracker; }
    public synchronized void inc(RTYPE type) { fPending[type.ordinal()]++; }
    public synchronized void dec(RTYPE type) { fPending[type.ordinal()] = Math.max(0, fPending[type.ordinal()] - 1); }

    public synchronized boolean hasPending(RTYPE type) { return fPending[type.ordinal()] > 0; }

    public void breakpointAdded(IBreakpoint breakpoint) { dec(RTYPE.bpAdd); }
    public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) { dec(RTYPE.bpRemove); }
    public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) { dec(RTYPE.bpModify); }
    public void breakpointManagerEnablementChanged(boolean enabled) { dec(RTYPE.bpSkipAll); }
}
