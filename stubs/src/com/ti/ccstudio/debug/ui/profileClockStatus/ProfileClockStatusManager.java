// Plain stand-in for the host IDE's profile clock status bar manager (not served by any registry).
package com.ti.ccstudio.debug.ui.profileClockStatus;

import com.ti.ccstudio.debug.ui.targetStatus.statusBar.CCSStatusBar;

import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * Manages the profile clock status bar ("com.ti.ccstudio.debug.ui.profileClockStatus") of each window: "<cpu>: <n> cycles".
 */
public class ProfileClockStatusManager
{
    public static final ProfileClockStatusManager INSTANCE = new ProfileClockStatusManager();

    /** @return the window's profile clock status bar (UI thread) */
    public CCSStatusBar getStatusBar(WorkbenchWindow window)
    {
        return CCSStatusBar.getStatusBar(window, "com.ti.ccstudio.debug.ui.profileClockStatus",
            t -> t.getName() + ": " + t.getCycles() + " cycles");
    }
}
