// J6: debug contexts from a target configuration file and from a project (its device picks the CPUs); the errors.
eval("" + java.nio.file.Files.readString(java.nio.file.Path.of("src/test/data/sim.js")));
var F = DebugContextsFactory.getInstance(), x = new Packages.org.eclipse.core.runtime.Path(data + "sim.ccxml");
function names(s, all) {
    return Array.prototype.map.call(all ? s.getNonDebuggableAndDebuggableContexts() : s.getContexts(), function (c) {
        eq(c.getDebugContexts(), s);
        return c.getName() + "/" + c.getProject();
    });
}
function fails(f, msg) { try { f(); } catch (e) { return eq(e.javaException.getMessage(), msg); } throw "no error: " + msg; }
var s = F.createContexts(" J6 ", x);
eq([s.getName(), s.getTargetConfigPath(), s.getInitScriptPath(), names(s)], ["J6", x, null, "CPU_A/null,CPU_B/null,ARM_M/null"]);
eq(names(s, true), "CPU_A/null,CLA/null,CPU_B/null,ARM_M/null");
var p = Packages.org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject("j6p");
p.create(null); p.open(null);
try {
    var t = p.getFile("t.ccxml"), prefs = new Packages.org.eclipse.core.resources.ProjectScope(p).getNode("com.ti.ccstudio.project");
    t.create(new java.io.FileInputStream(x.toFile()), true, null);
    prefs.put("targetConfig", "t.ccxml"); prefs.put("device", "dev1");
    s = F.createContexts("j6p");
    eq([s.getName(), s.getTargetConfigPath(), names(s)], ["j6p", t.getLocation(), "CPU_A/j6p,CPU_B/j6p"]);
    prefs.put("device", "DEV9"); fails(function () { F.createContexts("j6p"); }, "No compatible debug context for project 'j6p'");
    fails(function () { F.createContexts("j6q"); }, "Project 'j6q' is not accessible.");
    p.close(null); fails(function () { F.createContexts("j6p"); }, "Project 'j6p' is not accessible.");
} finally {
    p.delete(true, true, null);
}
