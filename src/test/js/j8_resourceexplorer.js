// J8: resource explorer over the workspace's resourceExplorer.txt ("package device topic node" lines).
java.nio.file.Files.writeString(java.nio.file.Path.of(Packages.org.eclipse.core.resources.ResourcesPlugin.getWorkspace()
    .getRoot().getLocation() + "/resourceExplorer.txt"), "P1 D1 T1 n1\nP1 D2 T2 n2\nP2 D3 T1 n3");
var r = activeWB.openResourceExplorer(true);
function eq(a, b) { a = String([].concat.apply([], [].concat(a))); if (a != b) throw new Error(a + " != " + b); }
function page(n) {
    r.waitUntilURLHasText("<regexp>file:/.*/" + n + "\\.html");
    for (var i = 0; (r.canStop() || r.getBrowserControl().evaluate("document.title") != n) && i < 200; i++)
        java.lang.Thread.sleep(50);
}
function rows() { for (var i = 0, a = [], t = r.getControl(); i < t.getRowCount(); i++) a.push(t.getNodeText(i, 0)); return a; }
page("P1");
eq([rows(), r.getPackages(), r.canSelectPackage(), r.canSelectDevice()], "P1,n1,n2,P2,n3,P1,P2,true,false");
r.setFilterText("N3");
eq([r.getFilterText(), rows()], "N3,P2,n3");
r.setFilterText("");
r.selectPackage("P1"); r.selectDevice("D2"); r.selectTopic("T1");
eq([r.getSelectedPackage(), r.getSelectedDevice(), r.getSelectedTopic(), r.getDevices(), r.getTopics(),
    r.canSelectTopic(), rows()], "P1,D2,T1,D1,D2,T1,T2,true");
r.selectTopic("T2"); r.selectNode("n2"); page("n2");
r.goBack(); page("P1");
eq([r.canGoBack(), r.canGoForward(), r.canGoHome()], "false,true,true");
r.goForward(); page("n2");
r.setURL(String(r.getURL()).replace("n2", "n3")); page("n3");
r.goHome(); page("P1");
eq(String([].concat(r.getURLHistory())).replace(/file:[^,]*\/|\.html/g, ""), "P1,n2,n3");
r.selectURLHistory(2); page("n3");
r.stop(); eq(r.canStop(), "false");
activeWB.getMenuAction("File/Close All Editors").run();
