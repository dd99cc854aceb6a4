// J26: Pin Connect: connect, disconnect (selected, named), select all, help; an unknown pin is an error.
var pc = activeWB.openView(IPinConnectView.ID), e;
pc.selectAllPins();
pc.connectSelectedPinToFile("all");
pc.connect("GPIO1", "in1");
pc.disconnect("GPIO2");
pc.getControl().selectRow(0);
pc.disconnectSelectedPin();
var f = ["GPIO0", "GPIO1", "GPIO2", "XRSn"].map(function (p) { return pc.getFilenameOfPin(p); }).join();
if (f != ",in1,,all") throw new Error(f);
pc.startHelpContent();
var help = activeWB.waitUntilDialogOpens("Pin Connect Help");
help.pressButton("OK");
help.waitUntilClosed();
try { pc.getFilenameOfPin("X"); } catch (x) { e = x; }
if (!/Pin X not found/.test(e)) throw new Error(e);
