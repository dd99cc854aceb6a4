// J7: openLaunchDialog opens "Debug Configurations" from the window toolbar's Debug drop-down.
var config = Packages.org.eclipse.debug.core.DebugPlugin.getDefault().getLaunchManager()
        .getLaunchConfigurationType("com.ti.ccstudio.debug.launchType").newInstance(null, "J7 config").doSave();
var d = activeWB.openLaunchDialog();
try {
    d.findControl(Packages.com.ti.ccstudio.scripting.ui.control.ITree)
            .waitUntilNodeHasText("Device Debugging/J7 config", 0, "J7 config");
} finally {
    d.pressButton("Close");
    d.waitUntilClosed();
    config.delete();
}
