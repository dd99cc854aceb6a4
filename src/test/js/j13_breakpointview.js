// J13: Breakpoints view: add, properties by node and row, group, Skip All, full paths, install address, remove.
eval("" + java.nio.file.Files.readString(java.nio.file.Path.of("src/test/data/sim.js")));
var W = Packages.com.ti.ccstudio.scripting.ui.internal.Waiter, bv = activeWB.openView(IBreakpointView.ID), t = bv.getControl(), m = org.eclipse.debug.core.DebugPlugin.getDefault().getBreakpointManager();
function rows(last, r) { t.waitUntilNodeHasText(last, 0, "<regexp>.*"); for (r = []; r.length < t.getRowCount();) r.push(t.getNodeText(r.length, 0)); return r; }
try { bv.newBreakpoint(null); throw 0; }
catch (e) { eq(e && e.javaException.getMessage(), "Argument cannot be null"); }
activeWB.waitUntilDialogOpens("New Breakpoint").pressButton("Cancel");
bv.newBreakpoint("0x84");
bv.newBreakpoint(data + "main.c:7");
eq(rows("main.c:7"), "0x84,main.c:7");
bv.modifyBreakpointProperty("0x84", "Location", "init");
bv.modifyBreakpointProperty(0, "Enabled", "false");
eq(rows("init") + [m.getBreakpoints()[0].isEnabled(), m.getBreakpoints()[1].isEnabled()], "init,main.c:7false,true");
bv.selectGroup(IBreakpointView.GROUP_BREAKPOINT_TYPE);
eq(rows("Breakpoint/init"), "Breakpoint,init,main.c:7");
bv.selectGroup(IBreakpointView.GROUP_BREAKPOINT);
bv.setSkipAll(true); eq(m.isEnabled(), false);
bv.setSkipAll(false); eq(m.isEnabled(), true);
bv.setFullPath(true);
eq(rows("<regexp><fs>.*"), "init," + data + "main.c:7");
bv.setFullPath(false);
var c = launch("J13");
try {
    eq(bv.getInstallLocationText(c[0], "<regexp>main.*"), "0x00000048");
    bv.getInstallLocationText(new IDebugContext({ getName: function () { return "x"; } }), "init");
    throw 0;
} catch (e) {
    eq(e && e.javaException.getMessage(), "Debug context type not supported.");
} finally {
    dv.terminateAll(); dv.removeAllTerminatedLaunches();
}
bv.removeBreakpoint("init");
W.waitUntil(function () { return t.getRowCount() == 1; }); // the view follows the manager later
eq(rows("main.c:7"), "main.c:7");
bv.removeAllBreakpoints();
W.waitUntil(function () { return t.getRowCount() + m.getBreakpoints().length == 0; });
