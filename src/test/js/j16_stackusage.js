// J16: Stack Usage over stackusage.txt: functions, exclusive and inclusive stack, source file; an error.
var p = Packages.org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject("j16"), f = "stackusage.txt", v;
p.create(null); p.open(null);
function open(t) {
    p.getFile(f).write(java.lang.String(t).getBytes(), true, false, false, null);
    var w = activeWB.getPlatformWorkbenchWindow().getActivePage();
    org.eclipse.swt.widgets.Display.getDefault().syncExec(function () { w.hideView(w.findView(IStackUsageView.ID)); });
    v = activeWB.openView(IStackUsageView.ID);
}
open("main 16 " + f + " 2 f g\nf 8 " + f + " 1 g\ng 4 " + f + " 1");
v.getControl().selectNode(2, false);
var got = [v.getNumberOfNodes(), v.getFunction(1), v.getExclusiveCount(0), v.getInclusiveCount(0), v.getInclusiveCount(1),
    v.getExclusiveCount("g"), v.getErrorMessage(), v.openFunctionSourceFile().getEditorInput().getName()];
if (got != "3,f,16,28,12,4,," + f) throw new Error(got);
open("main 16 m.c 2 h");
if (v.getErrorMessage() != "Unknown function: h") throw new Error(v.getErrorMessage());
p.delete(true, null);
