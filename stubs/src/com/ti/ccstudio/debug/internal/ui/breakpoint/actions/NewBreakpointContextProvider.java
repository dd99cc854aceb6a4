// Plain stand-in for the host IDE's "New Breakpoint" action support (not served by any registry): its context cache.
package com.ti.ccstudio.debug.internal.ui.breakpoint.actions;

/** Remembers the location last given to the "New Breakpoint" action, which offers it the next time. */
public class NewBreakpointContextProvider {
    static String fLocation = "";

    /** Forgets what was remembered. */
    public static void flushNewBpInfoCache() { fLocation = ""; }
}
