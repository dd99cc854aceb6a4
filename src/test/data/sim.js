// Test helper: eq; launch(name) launches sim.ccxml with demo.prog, returns its contexts (CPU_A, CPU_B, ARM_M).
var data = java.lang.System.getProperty("user.dir") + "/src/test/data/", dv = activeWB.openView(IDebugView.ID);
function eq(a, b) { if (String(a) != String(b)) throw new Error("expected " + b + " but got " + a); }
function launch(name) {
    var S = Packages.com.ti.ccstudio.debug.sim.SimLaunchDelegate, wc = Packages.org.eclipse.debug.core.DebugPlugin
            .getDefault().getLaunchManager().getLaunchConfigurationType(S.TYPE).newInstance(null, name);
    wc.setAttribute(S.TARGET_CONFIG, data + "sim.ccxml");
    wc.setAttribute(S.PROGRAM, data + "demo.prog");
    wc.launch("debug", null);
    return DebugContextsFactory.getInstance().createContexts(name, new Packages.org.eclipse.core.runtime.Path(data + "sim.ccxml")).getContexts();
}
