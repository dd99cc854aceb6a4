// J24: Debug As > debug session on a built project of two functions launches its target configuration and program.
eval("" + java.nio.file.Files.readString(java.nio.file.Path.of("src/test/data/sim.js")));
var v = activeWB.openView(IProjectView.ID), n = "dbg", F = java.nio.file.Files;
v.createProject(n, IProjectView.TARGET_TYPE_C2000, IProjectView.DEVICE_VARIANT_GENERIC_C28XX);
var p = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject(n), L = p.getLocation();
F.createDirectories(L.append("targetConfigs").toPath());
F.copy(java.nio.file.Path.of(data + "sim.ccxml"), L.append("targetConfigs/a.ccxml").toPath());
F.writeString(L.append("main.c").toPath(), "int main(void) {\n    return f(1);\n}\nint f(int a)\n{\n    return a;\n}\n");
p.refreshLocal(2, null);
eq(v.buildProject(n), true);
eq(/^0x14 f main.c 6 \w+ return a;$/m.test(F.readString(java.nio.file.Path.of(v.getProgramFilePath(n)))), true);
v.debugProject(n);
var c = DebugContextsFactory.getInstance().createContexts(n, L.append("targetConfigs/a.ccxml")).getContexts();
try {
    dv.waitUntilSuspended([c[0]]);
    eq(dv.getStackFrame(c[0], 0), "main() at main.c:1 0x00000000");
} finally {
    dv.terminateAll();
    dv.removeAllTerminatedLaunches();
}
