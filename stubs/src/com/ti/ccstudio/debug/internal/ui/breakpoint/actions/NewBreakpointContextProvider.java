// Plain stand-in for the host IDE's "New Breakpoint" action support (not served by any registry): its context cache.
package com.ti.ccstudio.debug.internal.ui.breakpoint.actions;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, per debug context, what the "New Breakpoint" action last offered.
 */
public class NewBreakpointContextProvider
{
    private static final Map<Object, Object> fNewBpInfo = new HashMap<Object, Object>();

    /** Forgets what was remembered. */
    public static synchronized void flushNewBpInfoCache()
    {
        fNewBpInfo.clear();
    }
}
