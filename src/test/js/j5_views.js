// J5: openView gives the wrapper of every id mapped to an interface (plain ones: j27), the library view for others.
var view = Packages.com.ti.ccstudio.scripting.gss.view;
[view.IProjectView, view.IDisassemblyView, view.IMemoryView, view.IControlPanel, view.IBreakpointView, view.IDebugView,
    view.IConsoleView, view.IProblemView, view.IModulesView, view.IOutlineView, view.IScriptingConsoleView,
    view.IStackUsageView, view.IConnectedTargetsView, view.IPinConnectView].forEach(function (type) {
    var opened = activeWB.openView(type.ID);
    if (!(opened instanceof type)) throw new Error(type.ID + " gave " + opened.getClass().getName());
});
var plain = activeWB.openView("org.eclipse.ui.views.PropertySheet");
if (plain.getClass().getName() != "com.ti.ccstudio.scripting.ui.view.impl.View") throw new Error("plain: " + plain.getClass());
