// J27: Target Configurations, Target Status and Trace open as GSS views.
var ids = {TargetConfigurationView: "system.setup.ui.views.TargetConfigurationView", TargetStatusView:
        "debug.ui.target.status", TraceView: "debug.trace.ui.TraceView"};
for (var c in ids) if (activeWB.openView("com.ti.ccstudio." + ids[c]).getClass().getSimpleName() != c) throw new Error(c);
