// J9: openSysConfigEditor returns once the page is initialized; getControl() evaluates script in the page.
var p = Packages.org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject("j9"), t = "a=" + Date.now();
p.create(null); p.open(null);
function file(n) { var f = p.getFile(n); f.create(new java.io.ByteArrayInputStream(java.lang.String(t).getBytes()), 1, null); return f; }
var shown = activeWB.openSysConfigEditor(file("x.syscfg")).getControl().evaluate("document.querySelector('pre').textContent + 6 * 7");
if (shown != t + 42) throw new Error("page: " + shown);
try { activeWB.openSysConfigEditor(file("x.txt")); throw 0; } catch (e) { if (e === 0) throw new Error("opened a .txt"); }
activeWB.getMenuAction("File/Close All Editors").run();
p.delete(true, null);
