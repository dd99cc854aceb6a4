// Plain stand-in for the host IDE's debug launch (not served by any registry): the pending debug-session counter.
package com.ti.ccstudio.debug.launch;

/**
 * Counts debug sessions being started: a caller increments before it starts one, the launch decrements when the
 * session is up.
 */
public class CCSLaunch
{
    private static int fDSPending;

    public static synchronized void DSPendingInc()
    {
        fDSPending++;
    }

    /** A session is up (the count stays at least 0). */
    public static synchronized void DSPendingDec()
    {
        fDSPending = Math.max(0, fDSPending - 1);
    }

    /** @return whether debug sessions are still being started */
    public static synchronized boolean hasDSPending()
    {
        return fDSPending > 0;
    }
}
