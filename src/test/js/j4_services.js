// J4: every window service, one instance per window.
var pkg = Packages.com.ti.ccstudio.scripting.gss.service;
var services = {
    getDebugService: pkg.IDebugService, getProjectService: pkg.IProjectService,
    getPreferenceService: pkg.IPreferenceService, getStatusLineManagerService: pkg.IStatusLineManagerService,
    getWorkbenchWindowService: pkg.IWorkbenchWindowService, getBreakpointService: pkg.IBreakpointService,
    getTargetConfigurationService: pkg.ITargetConfigurationService,
    getSystemProjectService: pkg.ISystemProjectService, getSourceLookupService: pkg.ISourceLookupService
};
for (var getter in services) {
    var service = activeWB[getter]();
    if (!(service instanceof services[getter])) throw new Error(getter + " gave " + service);
    if (!service.equals(activeWB[getter]())) throw new Error(getter + " gave a second instance");
}
