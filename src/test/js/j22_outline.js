// J22: Outline of a C file: Toggle Breakpoint, Breakpoint and Hardware Breakpoint on its functions.
var p = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject("j22");
var m = org.eclipse.debug.core.DebugPlugin.getDefault().getBreakpointManager();
p.create(null); p.open(null);
p.getFile("m.c").create(new java.io.ByteArrayInputStream(new java.lang.String(
        "int init(void)\n{\n    return 1;\n}\n\nint main(void) {\n    return init();\n}\n").getBytes()), true, null);
activeWB.openView(IProjectView.ID).openProjectFile("j22", "m.c");
var o = activeWB.openView(IOutlineView.ID), t = activeWB.openView(IBreakpointView.ID).getControl();
o.toggleMethodBreakpoint("main");
if (m.getBreakpoints()[0].getMarker().getAttribute("location") != "main") throw new Error("toggle on");
o.toggleMethodBreakpoint("main");
if (m.getBreakpoints().length) throw new Error("toggle off");
o.toggleSoftwareMethodBreakpoint("main");
o.toggleHardwareMethodBreakpoint("init");
t.waitUntilNodeHasText("main", 0, "main"); t.waitUntilNodeHasText("init (hardware)", 0, "<regexp>.*");
for (var r = []; r.length < t.getRowCount();) r.push(t.getNodeText(r.length, 0));
if (r.sort() != "init (hardware),main") throw new Error(r);
m.removeBreakpoints(m.getBreakpoints(), true); p.delete(true, null);
