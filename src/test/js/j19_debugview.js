// J19: the Debug view on a launch of the simulated target (demo.prog: _start calls main, main calls init).
eval("" + java.nio.file.Files.readString(java.nio.file.Path.of("src/test/data/sim.js")));
var c = launch("J19");
function at(s) { s = s.split(" "); dv.waitUntilTopStackFrameSelected(dv.getStackFramePattern(c[0], s[0], s[1], s[2], "0x000000" + s[3])); }
try {
    dv.waitUntilSuspended([c[0], c[1]]);
    dv.setActiveDebugContext(c[0]); dv.runToMain();
    dv.waitUntilTopStackFrameSelected([c[0]]); at("main main.c 5 40");
    var f = dv.getStackFrame(c[0], 0);
    eq([dv.getStackFrame(c[0], 1)].concat([0, 1, 2, 3].map(function (i) { return dv.getStackFrameSegment(c[0], f, i); })),
            "_start() at boot.asm:4 0x00000014,main,main.c,5,0x00000040");
    dv.stepOver(); at("main main.c 6 44");
    dv.stepInto(); at("init init.c 2 80");
    dv.stepOut(); at("main main.c 7 48");
    dv.assemblyStepInto(); at("main main.c 7 4C");
    dv.restart(); at("_start boot.asm 3 10");
    dv.assemblyStepOver(); dv.assemblyStepOver(); at("_start boot.asm 5 18");
    dv.reset(); at("\\?\\? \\?\\? 0 00");
    dv.stepOver(2); at("_start boot.asm 4 14");
    dv.resume(); dv.waitUntilRunning(); dv.waitUntilState("Running", [c[0]]);
    dv.suspend(); dv.waitUntilSuspended("not suspended", c[0]); at("_start boot.asm 5 18");
    dv.selectContexts([c[1], c[0]]);
    eq(Array.prototype.map.call(dv.getSelectedContexts(), function (x) { return x.getName(); }), "CPU_A,CPU_B");
    dv.selectTopStackFrame(c[1]); dv.waitUntilTopStackFrameSelected([c[1]]);
    dv.waitUntilStackFrameExists(c[1], 5000, "<regexp>_start.*:3 .*");
    dv.selectStackFrame(c[0], "<regexp>_start.*"); dv.waitUntilTopStackFrameSelected("<regexp>_start.*18", 5000);
    eq(dv.getContextPath(c[1], false), "<regexp>(<terminated>)?\\QJ19\\E \\[.*\\]/<regexp>\\QCPU_B\\E");
    try { dv.getStackFrameSegment(c[0], "main", 0); throw "no error"; } catch (e) { eq(e.javaException.getMessage(), "Not a stack frame: main"); }
    dv.terminate("<regexp>CPU_B.*"); dv.waitUntilDisconnected(); dv.waitUntilState(IDebugView.STATE_PATTERN_SUSPENDED, [c[0]]);
} finally {
    dv.terminateAll();
}
dv.waitUntilState("Disconnected", [c[0]]);
dv.removeAllTerminatedLaunches();
eq(dv.getControl().getRowCount(), 0);
