// J3: GSSScripting gives GSS windows.
var scripting = Packages.com.ti.ccstudio.scripting.gss.GSSScripting.getInstance();
var active = scripting.getActiveWorkbenchWindow();
if (!(active instanceof Packages.com.ti.ccstudio.scripting.gss.IWorkbenchWindow)) throw new Error("active: " + active);
var all = scripting.getWorkbenchWindows();
if (all.length != 1 || !all[0].equals(active)) throw new Error("windows: " + all.length);
if (!active.getPlatformWorkbenchWindow().equals(Packages.org.eclipse.ui.PlatformUI.getWorkbench().getWorkbenchWindows()[0]))
    throw new Error("not the platform window");
