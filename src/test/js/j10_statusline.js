// J10: the target-status and profile-clock status bars follow a launch as it runs, suspends and ends.
eval("" + java.nio.file.Files.readString(java.nio.file.Path.of("src/test/data/sim.js")));
var sl = activeWB.getStatusLineManagerService(), T = IStatusLineManagerService.TARGET_STATUS_BAR_ID,
    P = IStatusLineManagerService.PROFILE_CLOCK_STATUS_BAR_ID, K = "com.ti.ccstudio.debug.ui.targertStatusIndicator:";
eq(sl.hasIndicator(), false);
var c = launch("J10");
try {
    sl.waitUntilCountEquals(T, 3); sl.waitUnitlNotEmpty(T); sl.waitUnitlNotEmpty(P);
    eq([sl.getIndicatorLabels(), sl.getIndicatorLabels(P)].map(function (a) { return Array.prototype.join.call(a); }),
            "CPU_A: Suspended,CPU_B: Suspended,ARM_M: Suspended,CPU_A: 0 cycles,CPU_B: 0 cycles,ARM_M: 0 cycles");
    eq([sl.hasIndicator(), sl.isIndicatorExist(K + "CPU_B"), sl.isIndicatorExist(K + "CLA"), sl.getIndicatorLabel(K + "CLA"),
            sl.getIndicatorLabel(K + "CPU_B")], "true,true,false,,CPU_B: Suspended");
    try { sl.waitUnitlEmpty(T); throw 0; } // times out while CPUs show
    catch (e) { eq(e && e.javaException.getMessage(), "Wait condition time out. Indicator " + T + " is not empty"); }
    dv.setActiveDebugContext(c[0]); dv.runToMain(); dv.resume();
    sl.waitUntilHasText("CPU_A: Running"); sl.waitUntilHasText(P, "CPU_A: 10 cycles");
    dv.suspend();
    sl.waitUntilHasText(T, "CPU_A: Suspended"); eq(sl.getIndicatorLabel(P, K + "CPU_B"), "CPU_B: 0 cycles");
    dv.terminate("<regexp>CPU_A.*");
    sl.waitUnitlIndicatorNotVisible(T, K + "CPU_A"); sl.waitUnitlIndicatorVisible(P, K + "CPU_B"); sl.waitUntilCountEquals(P, 2);
} finally {
    dv.terminateAll();
    dv.removeAllTerminatedLaunches();
}
sl.waitUnitlEmpty(T); sl.waitUnitlEmpty(P); eq(sl.hasIndicator(), false);
