// Plain stand-in for the host IDE's target status bar manager (not served by any registry).
package com.ti.ccstudio.debug.ui.targetStatus;

import com.ti.ccstudio.debug.ui.targetStatus.statusBar.CCSStatusBar;

import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * Manages the target status bar ("com.ti.ccstudio.debug.ui.targetStatus") of each window: "<cpu>: <state>".
 */
public class TargetStatusManager
{
    public static final TargetStatusManager INSTANCE = new TargetStatusManager();

    /** @return the window's target status bar (UI thread) */
    public CCSStatusBar getStatusBar(WorkbenchWindow window)
    {
        return CCSStatusBar.getStatusBar(window, "com.ti.ccstudio.debug.ui.targetStatus",
            t -> t.getName() + ": " + t.getState());
    }
}
