// Plain stand-in for the host IDE's debugger request tracker (not served by any registry): pending-request counters.
package com.ti.ccstudio.debug.internal;

/**
 * Counts debugger requests still pending, per request type: a caller increments before it starts a request, the
 * debugger decrements when it has done it.
 */
public class SyncRequestTracker
{
    /** The tracked request types. */
    public enum RTYPE
    {
        bpAdd, bpRemove, bpModify, bpSkipAll
    }

    private static final SyncRequestTracker fTracker = new SyncRequestTracker();

    private final int[] fPending = new int[RTYPE.values().length];

    public static SyncRequestTracker getTracker()
    {
        return fTracker;
    }

    public synchronized void inc(RTYPE type)
    {
        fPending[type.ordinal()]++;
    }

    public synchronized void dec(RTYPE type)
    {
        fPending[type.ordinal()]--;
    }

    /** @return whether requests of the type are still pending */
    public synchronized boolean hasPending(RTYPE type)
    {
        return fPending[type.ordinal()] > 0;
    }
}
