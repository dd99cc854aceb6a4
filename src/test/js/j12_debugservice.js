// J12: Load Program, Load/Add Symbols with a code offset and Remove All Symbols on a simulated CPU.
eval("" + java.nio.file.Files.readString(java.nio.file.Path.of("src/test/data/sim.js")));
var ds = activeWB.getDebugService(), two = java.io.File.createTempFile("two", ".prog"), c = launch("J12");
java.nio.file.Files.writeString(two.toPath(), "0x20 boot b.c 1 0A NOP\n0x24 boot b.c 2 0B RET\n");
function at(f, l) { dv.waitUntilTopStackFrameSelected(dv.getStackFramePattern(c[0], f, l, "\\d+", "0x00000020")); }
try {
    dv.waitUntilSuspended([c[0]]); dv.setActiveDebugContext(c[0]);
    ds.loadProgram(two); at("boot", "b.c");
    ds.loadSymbols(data + "demo.prog", 16, 0); at("_start", "boot.asm");
    ds.addSymbols(two, 0, 0); at("boot", "b.c");
    ds.removeAllSymbols(); at("\\?\\?", "\\?\\?");
} finally {
    dv.terminateAll(); dv.removeAllTerminatedLaunches();
}
