// J14: Connected Targets over connectedProbes.txt; an unknown probe id is an error.
java.nio.file.Files.writeString(org.eclipse.core.runtime.Platform.getLocation().append("connectedProbes.txt").toPath(),
        "7,XDS110,L11\n9,XDS200,S20\n");
var ctv = activeWB.openView(IConnectedTargetsView.ID), e;
ctv.refreshProbes();
var ids = ctv.getProbeCount() + ctv.getProbeIds().join() + ctv.getProbeTypes().join() + ctv.getProbeSerialNumbers().join();
if (ids != "27,9XDS110,XDS200L11,S20") throw new Error(ids);
ctv.selectRow(1);
ctv.identifySelectedProbe(true);
ctv.setProbeProject(9, "blinky");
ctv.setProbeDebug(9, true);
var part = activeWB.getPlatformWorkbenchWindow().getActivePage().findView(IConnectedTargetsView.ID);
var probe = part.getProbesData().getConnectedData().get(1), got = function () {
    return part.getContentDescription() + probe.getAssociatedProject() + probe.isLaunching(); };
if (got() != "Identified XDS200 S20blinkytrue") throw new Error(got());
ctv.clearAllProbeSettings();
if (got() != "Identified XDS200 S20nullfalse") throw new Error(got());
try { ctv.setProbeDebug(5, true); } catch (x) { e = x; }
if (!/not present/.test(e)) throw new Error(e);
var p = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject("blinky");
p.create(null); p.open(null); p.getFolder("targetConfigs").create(true, true, null);
p.getFile("targetConfigs/a.ccxml").create(new java.io.FileInputStream("src/test/data/sim.ccxml"), true, null);
ctv.setProbeDebug(9, true); ctv.setProbeProject(9, "blinky"); ctv.launchDebug(true);
var l = org.eclipse.debug.core.DebugPlugin.getDefault().getLaunchManager().getLaunches()[0];
if (l.getDebugTargets().length != 3) throw new Error("launch");
l.terminate(); p.delete(true, null);
