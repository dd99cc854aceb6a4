/*
 * Wraps an Eclipse workbench window for UI scripting by extending the base scripting window with
 * service objects, view wrappers and editor openers. Each service getter logs the call, builds its
 * service on first use with this window as its argument, and then keeps returning that cached
 * instance. createView looks up a scripting wrapper by the platform view id, passes it through the
 * control factory, and falls back to the base class when no id matches or the factory fails. The
 * open methods activate the window, run the platform work through ShellUtils once the shell is
 * accessible, and turn a captured failure or a missing result into a ScriptingException via
 * UIScripting.throwException.
 */
package com.ti.ccstudio.scripting.gss.impl;

import com.ti.ccstudio.internal.resource.explorer.editors.ResourceExplorerPage;
import com.ti.ccstudio.project.ui.webcontent.internal.sysconfig.SysConfigEditor;
import com.ti.ccstudio.resource.explorer.ResourceExplorerOpener;
import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.IBreakpointService;
import com.ti.ccstudio.scripting.gss.service.IDebugService;
import com.ti.ccstudio.scripting.gss.service.IPreferenceService;
import com.ti.ccstudio.scripting.gss.service.IProjectService;
import com.ti.ccstudio.scripting.gss.service.ISourceLookupService;
import com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService;
import com.ti.ccstudio.scripting.gss.service.ISystemProjectService;
import com.ti.ccstudio.scripting.gss.service.ITargetConfigurationService;
import com.ti.ccstudio.scripting.gss.service.IWorkbenchWindowService;
import com.ti.ccstudio.scripting.gss.service.impl.BreakpointService;
import com.ti.ccstudio.scripting.gss.service.impl.DebugService;
import com.ti.ccstudio.scripting.gss.service.impl.PreferenceService;
import com.ti.ccstudio.scripting.gss.service.impl.ProjectService;
import com.ti.ccstudio.scripting.gss.service.impl.SourceLookupService;
import com.ti.ccstudio.scripting.gss.service.impl.StatusLineManagerService;
import com.ti.ccstudio.scripting.gss.service.impl.SystemProjectService;
import com.ti.ccstudio.scripting.gss.service.impl.TargetConfigurationService;
import com.ti.ccstudio.scripting.gss.service.impl.WorkbenchWindowService;
import com.ti.ccstudio.scripting.gss.view.IPinConnectView;
import com.ti.ccstudio.scripting.gss.view.IResourceExplorer;
import com.ti.ccstudio.scripting.gss.view.ISysConfigEditor;
import com.ti.ccstudio.scripting.gss.view.impl.BreakpointView;
import com.ti.ccstudio.scripting.gss.view.impl.ConnectedTargetsView;
import com.ti.ccstudio.scripting.gss.view.impl.ConsoleView;
import com.ti.ccstudio.scripting.gss.view.impl.ControlPanel;
import com.ti.ccstudio.scripting.gss.view.impl.DebugView;
import com.ti.ccstudio.scripting.gss.view.impl.DisassemblyView;
import com.ti.ccstudio.scripting.gss.view.impl.MemoryView;
import com.ti.ccstudio.scripting.gss.view.impl.ModulesView;
import com.ti.ccstudio.scripting.gss.view.impl.OutlineView;
import com.ti.ccstudio.scripting.gss.view.impl.PinConnectView;
import com.ti.ccstudio.scripting.gss.view.impl.ProblemView;
import com.ti.ccstudio.scripting.gss.view.impl.ProjectView;
import com.ti.ccstudio.scripting.gss.view.impl.ResourceExplorer;
import com.ti.ccstudio.scripting.gss.view.impl.ScriptingConsoleView;
import com.ti.ccstudio.scripting.gss.view.impl.StackUsageView;
import com.ti.ccstudio.scripting.gss.view.impl.TargetConfigurationView;
import com.ti.ccstudio.scripting.gss.view.impl.TargetStatusView;
import com.ti.ccstudio.scripting.gss.view.impl.TraceView;
import com.ti.ccstudio.scripting.ui.CommonConstants;
import com.ti.ccstudio.scripting.ui.IDialog;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.action.IMenuAction;
import com.ti.ccstudio.scripting.ui.action.IToolbarAction;
import com.ti.ccstudio.scripting.ui.internal.ShellUtils;
import com.ti.ccstudio.scripting.ui.internal.Waiter;
import com.ti.ccstudio.scripting.ui.view.IView;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Adds the debug, project and target services and the view and editor wrappers on top of the
 * generic scripting window in the superclass.
 */
public class WorkbenchWindow extends com.ti.ccstudio.scripting.ui.impl.WorkbenchWindow implements IWorkbenchWindow,
        CommonConstants {

    /**
     * Each service field stays null until its getter is first called, and then holds the one
     * instance that getter hands out for this window.
     */
    protected DebugService              fDebugService;
    protected ProjectService            fProjectServices;
    protected PreferenceService         fPreferenceService;
    protected StatusLineManagerService  fStatusLineManagerService;
    protected WorkbenchWindowService    fWorkbenchWindowService;
    protected BreakpointService         fBreakpointService;
    protected TargetConfigurationService fTargetConfigurationService;
    protected SystemProjectService fSystemProjectService;
    protected SourceLookupService fSourceLookupService;

    public WorkbenchWindow(org.eclipse.ui.IWorkbenchWindow wb) {
        super(wb);
    }

    /**
     * Goes from the part to its site and then to the platform window, so the part must already
     * have a site.
     */
    public WorkbenchWindow(IWorkbenchPart part) {
        this(part.getSite());
    }

    public WorkbenchWindow(IWorkbenchPartSite site) {
        this(site.getWorkbenchWindow());
    }

    @Override
    public IBreakpointService getBreakpointService() throws ScriptingException {
        UIScripting.log();
        // The service is created only when the field is still null, so a second call returns the
        // same object and keeps any state that service holds.
        if (fBreakpointService == null) {
            fBreakpointService = new BreakpointService(this);
        }
        return fBreakpointService;
    }

    @Override
    public IStatusLineManagerService getStatusLineManagerService() {
        UIScripting.log();
        if (fStatusLineManagerService == null) {
            fStatusLineManagerService = new StatusLineManagerService(this);
        }
        return fStatusLineManagerService;
    }

    @Override
    public ISystemProjectService getSystemProjectService() {
        UIScripting.log();
        if (fSystemProjectService == null) {
            fSystemProjectService = new SystemProjectService(this);
        }
        return fSystemProjectService;
    }

    @Override
    public ITargetConfigurationService getTargetConfigurationService() {
        UIScripting.log();
        if (fTargetConfigurationService == null) {
            fTargetConfigurationService = new TargetConfigurationService(this);
        }
        return fTargetConfigurationService;
    }

    @Override
    public IDebugService getDebugService() throws ScriptingException {
        UIScripting.log();
        // The same lazy pattern as the other getters: the service receives this window, not the
        // underlying platform window.
        if (fDebugService == null) {
            fDebugService = new DebugService(this);
        }
        return fDebugService;
    }

    @Override
    public IProjectService getProjectService() throws ScriptingException {
        UIScripting.log();
        if (fProjectServices == null) {
            fProjectServices = new ProjectService(this);
        }
        return fProjectServices;
    }

    @Override
    public IPreferenceService getPreferenceService() throws ScriptingException {
        UIScripting.log();
        if (fPreferenceService == null) {
            fPreferenceService = new PreferenceService(this);
        }
        return fPreferenceService;
    }

    @Override
    public IWorkbenchWindowService getWorkbenchWindowService() throws ScriptingException {
        UIScripting.log();
        if (fWorkbenchWindowService == null) {
            fWorkbenchWindowService = new WorkbenchWindowService(this);
        }
        return fWorkbenchWindowService;
    }

    @Override
    protected IView createView(String viewID, String secondaryID, IViewPart viewPart) {
        // Stays null when the id matches none of the branches below, which sends the call on to
        // the superclass.
        IView retView = null;
        // Ids are compared with exact, case-sensitive equals, so viewID must not be null, and a
        // view is wrapped only for the ids listed here.
        if (viewID.equals("org.eclipse.ui.navigator.ProjectExplorer")) {
            retView = new ProjectView(viewPart);
        } else if (viewID.equals("org.eclipse.cdt.dsf.debug.ui.disassembly.view")) {
            retView = new DisassemblyView(viewPart);
        } else if (viewID.equals("org.eclipse.cdt.debug.ui.memory.memorybrowser.MemoryBrowser")) {
            retView = new MemoryView(viewPart);
        } else if (viewID.equals("com.ti.ccstudio.multi.purpose.view.ui.TargetSpecificView")) {
            retView = new ControlPanel(viewPart);
        } else if (viewID.equals("org.eclipse.debug.ui.BreakpointView")) {
            retView = new BreakpointView(viewPart);
        } else if (viewID.equals("org.eclipse.debug.ui.DebugView")) {
            retView = new DebugView(viewPart);
        } else if (viewID.equals("org.eclipse.ui.console.ConsoleView")) {
            retView = new ConsoleView(viewPart);
        } else if (viewID.equals("org.eclipse.ui.views.ProblemView")) {
            retView = new ProblemView(viewPart);
        } else if (viewID.equals("org.eclipse.debug.ui.ModuleView")) {
            retView = new ModulesView(viewPart);
        } else if (viewID.equals("org.eclipse.ui.views.ContentOutline")) {
            retView = new OutlineView(viewPart);
        } else if (viewID.equals("com.ti.ccstudio.scripting.console.ConsoleView")) {
            retView = new ScriptingConsoleView(viewPart);
        } else if (viewID.equals("com.ti.ccstudio.debug.trace.ui.TraceView")) {
            retView = new TraceView(viewPart);
        } else if (viewID.equals("com.ti.ccstudio.system.setup.ui.views.TargetConfigurationView")) {
            retView = new TargetConfigurationView(viewPart);
        } else if (viewID.equals("com.ti.ccstudio.debug.ui.target.status")) {
            retView = new TargetStatusView(viewPart);
        } else if (viewID.equals("com.ti.ccstudio.project.ui.views.StackUsageView")) {
            retView = new StackUsageView(viewPart);
        } else if (viewID.equals("com.ti.ccstudio.system.setup.ui.views.ConnectedTargetsView")) {
            retView = new ConnectedTargetsView(viewPart);
        } else if (viewID.equals(IPinConnectView.ID)) {
            retView = new PinConnectView(viewPart);
        }

        if (retView != null) {
            try {
                // The control factory returns the wrapper to hand to scripts in place of the
                // generic view built for retView.
                return UIScripting.getInstance().getControlFactory().getConcreteView(retView);
            } catch (ScriptingException e) {
                //silent
            }
        }
        // Reached for unknown ids and for factory failures, so callers always get the superclass
        // result in those cases.
        return super.createView(viewID, secondaryID, viewPart);
    }

    @Override
    public IDialog openLaunchDialog() throws ScriptingException {
        // The "<regexp>" prefixed strings are label patterns: the first one finds the Debug
        // toolbar item and the second one the Debug Configurations entry in its drop-down menu.
        IToolbarAction debugToolbar = this.getToolbarAction("<regexp>Debug.*");
        IMenuAction menuAction = debugToolbar.getMenuAction("<regexp>Debug Configurations.*");
        menuAction.run();
        // Running the menu item only starts the dialog, so the method then blocks until a dialog
        // with this title is open and returns that dialog.
        return this.waitUntilDialogOpens("Debug Configurations");
    }

    @Override
    public ISourceLookupService getSourceLookupService() throws ScriptingException {
        UIScripting.log();
        if (fSourceLookupService == null) {
            fSourceLookupService = new SourceLookupService(this);
        }
        return fSourceLookupService;
    }

    @Override
    public IResourceExplorer openResourceExplorer(final boolean maximized) throws ScriptingException {
        UIScripting.log();
        // The window is activated before the opener runs, which is then given this window's
        // platform window.
        this.activate();
        // The local runnable inherits the result and failure fields, which are read after
        // ShellUtils has run it.
        class SafeRunnable extends com.ti.ccstudio.scripting.ui.internal.SafeRunnable {
            @Override
            protected void safeRun() throws Exception {
                final com.ti.ccstudio.resource.explorer.IResourceExplorer editor = ResourceExplorerOpener.openEditor(getPlatformWorkbenchWindow(), maximized);
                // Only a ResourceExplorerPage gives access to its editor part, so any other
                // returned object leaves result null and causes the error further down.
                if (editor instanceof ResourceExplorerPage) {
                    IEditorPart part = (IEditorPart) ((ResourceExplorerPage) editor).getEditorSite().getPart();
                    result = new ResourceExplorer(part);
                }
            }
        };
        final SafeRunnable r = new SafeRunnable();
        // The runnable is handed over only when the shell is accessible to the user, and the
        // checks below read its fields afterwards.
        ShellUtils.waitAndRunWhenUserAccessible(getShell(), r);
        // The failure is checked first, so an exception from the opener is reported instead of the
        // generic message.
        if (r.failure != null)
            UIScripting.throwException(r.failure);
        if (r.result == null)
            UIScripting.throwException("Can't open TI Resource Explorer!");
        // The cast holds because result is only ever set to a ResourceExplorer inside the
        // runnable.
        return (ResourceExplorer)r.result;
    }

    @Override
    public ISysConfigEditor openSysConfigEditor(final IFile syscfgFile) throws ScriptingException {
        UIScripting.log();
        // The editor is opened in the platform's active window below, so activating this window
        // first is what ties it to this window.
        this.activate();
        class SafeRunnable extends com.ti.ccstudio.scripting.ui.internal.SafeRunnable {
            @Override
            protected void safeRun() throws Exception {
                // IDE.openEditor selects the editor for the file through the workbench, and the
                // result may be a reused editor or one of a different type.
                IEditorPart editorPart = IDE.openEditor(
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), syscfgFile);

                // Any editor that is not a SysConfigEditor leaves result null, which ends in the
                // "Can't open SysConfig editor!" exception.
                if (editorPart instanceof SysConfigEditor) {

                    // The fully qualified name is needed because the platform SysConfigEditor
                    // class imported above has the same simple name.
                    result = new com.ti.ccstudio.scripting.gss.view.impl.SysConfigEditor(editorPart);
                }
            }
        };
        final SafeRunnable r = new SafeRunnable();
        ShellUtils.waitAndRunWhenUserAccessible(getShell(), r);
        // As in openResourceExplorer, a captured failure is reported before a missing result.
        if (r.failure != null)
            UIScripting.throwException(r.failure);
        if (r.result == null)
            UIScripting.throwException("Can't open SysConfig editor!");

        final com.ti.ccstudio.scripting.gss.view.impl.SysConfigEditor editor =
                (com.ti.ccstudio.scripting.gss.view.impl.SysConfigEditor) r.result;

        // Opening the editor does not mean its page has finished loading, so the editor is
        // returned only after this wait has ended.
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            @Override
            public boolean check() throws Exception {
                // The condition holds only when the page script gives back the Boolean.TRUE
                // instance, so null or any other value keeps the wait going.
                if (Boolean.TRUE == editor.getControl().evaluate("window.eclipseIsInitialized")) {
                    return true;
                }
                return false;
            }
        });

        return editor;
    }
}
