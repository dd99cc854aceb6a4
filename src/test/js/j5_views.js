// J5: openView gives the GSS wrapper of every mapped id, and the library's plain view for any other id.
var view = Packages.com.ti.ccstudio.scripting.gss.view;
var views = [
    [view.IProjectView], [view.IDisassemblyView], [view.IMemoryView], [view.IControlPanel], [view.IBreakpointView],
    [view.IDebugView], [view.IConsoleView], [view.IProblemView], [view.IModulesView], [view.IOutlineView],
    [view.IScriptingConsoleView], [view.IStackUsageView], [view.IConnectedTargetsView], [view.IPinConnectView],
    ["com.ti.ccstudio.debug.trace.ui.TraceView", "TraceView"],
    ["com.ti.ccstudio.system.setup.ui.views.TargetConfigurationView", "TargetConfigurationView"],
    ["com.ti.ccstudio.debug.ui.target.status", "TargetStatusView"]
];
views.forEach(function (v) {
    var id = v.length == 1 ? v[0].ID : v[0];
    var opened = activeWB.openView(id);
    var ok = v.length == 1 ? opened instanceof v[0]
            : opened.getClass().getName() == "com.ti.ccstudio.scripting.gss.view.impl." + v[1];
    if (!ok) throw new Error(id + " gave " + opened.getClass().getName());
});
var plain = activeWB.openView("org.eclipse.ui.views.PropertySheet");
if (plain.getClass().getName() != "com.ti.ccstudio.scripting.ui.view.impl.View") throw new Error("plain: " + plain.getClass());
