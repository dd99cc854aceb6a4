// J23: the Problems view's tree shows a problem marker the script adds.
var p = Packages.org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject("j23");
p.create(null); p.open(null);
var m = p.createMarker("org.eclipse.core.resources.problemmarker");
m.setAttribute("message", "j23 bug"); m.setAttribute("severity", 2);
activeWB.openView(IProblemView.ID).getControl().waitUntilNodeHasText("<regexp>Errors.*/j23 bug", 0, "j23 bug");
p.delete(true, null);
