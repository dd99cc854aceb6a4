package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.debug.launch.CCSLaunch;
import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IProjectView;
import com.ti.ccstudio.scripting.ui.IDialog;
import com.ti.ccstudio.scripting.ui.IDialogBtnAutoClicker;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.control.IButton;
import com.ti.ccstudio.scripting.ui.control.ICombo;
import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.control.ITable;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.control.impl.Control;
import com.ti.ccstudio.scripting.ui.control.impl.Tree;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.internal.Waiter;
import com.ti.ccstudio.scripting.ui.view.IEditor;
import com.ti.ccstudio.scripting.ui.view.impl.Editor;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * The implementation of the <i>Project Explorer</i> view: its context menu, Eclipse's import and new-project wizards,
 * the Delete Resources and Properties dialogs; results are read from the workspace.
 */
@SuppressWarnings("nls")
public class ProjectView extends View implements IProjectView
{
    // the tree control
    private ITree fTree;

    public ProjectView(IViewPart viewPart)
    {
        super(viewPart, IProjectView.ID, new WorkbenchWindow(viewPart));
    }

    @Override
    public ITree getControl() throws ScriptingException
    {
        if (fTree == null) {
            fTree = new Tree(((CommonNavigator)fViewPart).getCommonViewer().getTree(), this);
        }
        return fTree;
    }

    @Override
    public String[] importProjects(String projectArchiveLocation, boolean forceSuccess) throws ScriptingException
    {
        return importProjects(projectArchiveLocation, null, forceSuccess, false);
    }

    @Override
    public String[] importProjects(String path, String projectName, boolean forceSuccess) throws ScriptingException
    {
        return importProjects(path, projectName, forceSuccess, false);
    }

    /**
     * Imports the projects of a zip archive (all when projectName is null) with File > Import... > Existing Projects
     * into Workspace. forceSuccess first deletes (contents kept) the workspace projects that the archive holds, so
     * that they are imported again; overwriteMode answers the overwrite questions for files already on disk.
     *
     * @return the names of the projects that the import created
     */
    @Override
    public String[] importProjects(String path, String projectName, boolean forceSuccess, boolean overwriteMode)
            throws ScriptingException
    {
        UIScripting.log();
        if (forceSuccess) {
            try (ZipFile zip = new ZipFile(path)) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    if (".project".equals(IPath.fromPortableString(entry.getName()).lastSegment())) {
                        String name = ResourcesPlugin.getWorkspace().loadProjectDescription(zip.getInputStream(entry)).getName();
                        if ((projectName == null || projectName.equals(name)) && project(name).exists()) {
                            delete(new String[] {name}, false);
                        }
                    }
                }
            } catch (IOException | CoreException e) {
                UIScripting.throwException(e);
            }
        }
        List<String> before = projectNames();

        IDialog dialog = openImportWizard("General/Existing Projects into Workspace");
        ((IButton)dialog.findControlByText(IButton.class, "Select archive file:")).setChecked(true);
        ICombo archive = (ICombo)dialog.findControlSkip(ICombo.class, 1);
        archive.setText(path);
        fireSelection(archive);
        if (projectName != null) {
            // Check only the named project; the list shows "<name> (<path>)"
            final org.eclipse.swt.widgets.Tree projects =
                    (org.eclipse.swt.widgets.Tree)((Control)dialog.findControl(ITree.class)).getSWTControl();
            final String prefix = projectName + " (";
            SafeRunnable r = new SafeRunnable() {
                @Override
                protected void safeRun() throws Exception {
                    for (TreeItem item : projects.getItems()) {
                        item.setChecked(item.getText().startsWith(prefix));
                        Event e = new Event();
                        e.item = item;
                        e.detail = SWT.CHECK;
                        projects.notifyListeners(SWT.Selection, e);
                    }
                }
            };
            PlatformUI.getWorkbench().getDisplay().syncExec(r);
            if (r.failure != null) {
                UIScripting.throwException(r.failure);
            }
        }
        IDialogBtnAutoClicker clicker = fWorkbenchWindow.createBtnAutoClicker();
        clicker.setTitle("Question");
        clicker.setButtons(new String[] {overwriteMode ? "Yes To All" : "No To All"});
        try {
            clicker.run();
            dialog.pressButton("Finish");
            dialog.waitUntilClosed();
        } finally {
            clicker.stop();
        }

        List<String> imported = projectNames();
        imported.removeAll(before);
        return imported.toArray(new String[0]);
    }

    @Override
    public void createProject(String projectName, String... option) throws ScriptingException
    {
        createProject(projectName, new IProjectCreationDelegate() {
            /** Picks the TYPE wizard (default PROJECT_CCS), then fills the page: see createProject's javadoc. */
            @Override
            public void run(IDialog dialog, ITree projectTree, String... args) throws ScriptingException {
                String type = PROJECT_CCS;
                for (String arg : args) {
                    if (arg.startsWith(PROJECT_TYPE_OPTION + "=")) {
                        type = arg.substring(PROJECT_TYPE_OPTION.length() + 1);
                    }
                }
                projectTree.selectNode(type, false);
                dialog.pressButton("Next >");
                Waiter.waitUntilUIUpdates();
                for (String arg : args) {
                    int i = arg.indexOf('=');
                    if (i < 0) {
                        ((ITree)dialog.findControlByLabel(ITree.class, "Project templates:")).selectNode(arg, false);
                        continue;
                    }
                    String key = arg.substring(0, i);
                    String value = arg.substring(i + 1);
                    if (key.equals(PROJECT_TYPE_OPTION)) {
                        continue;
                    }
                    String label = key.equals(DEVICE_VARIANT_OPTION) ? DEVICE_VARIANT_COMBO
                            : key.equals(OPTION__OUTPUT_TYPE) ? COMBO__OUTPUT_TYPE
                            : "<regexp>(?i)" + key.replace('_', ' ') + ".*";
                    IControl field = dialog.findControlByLabel(IControl.class, label);
                    if (field instanceof ICombo) {
                        ((ICombo)field).selectItem(value);
                    } else if (field instanceof IText) {
                        ((IText)field).setText(value);
                    } else {
                        ((IButton)field).setChecked(Boolean.parseBoolean(value));
                    }
                }
            }
        }, option);
    }

    /**
     * Opens File > New > Project... and hands the wizard and its wizard tree to the delegate with the options; the
     * delegate picks the wizard and fills its pages. Options are "KEY=value": TYPE is the wizard's tree path, any
     * other key fills the page field after the label DEVICE_VARIANT_COMBO, COMBO__OUTPUT_TYPE or, for other keys,
     * the key with spaces for '_' (any case); an option without '=' is a path in the "Project templates:" tree.
     * Then the name goes into "Project name:" and Finish creates the project.
     */
    @Override
    public void createProject(String projectName, IProjectCreationDelegate proDelegate, String... option)
            throws ScriptingException
    {
        UIScripting.log();
        activate();
        fWorkbenchWindow.getMenuAction("File/New/Project...").run();
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens("New Project");
        proDelegate.run(dialog, (ITree)dialog.findControl(ITree.class), option);
        ((IText)dialog.findControlByLabel(IText.class, "Project name:")).setText(projectName);
        dialog.pressButton("Finish");
        dialog.waitUntilClosed();
    }

    /** Imports the files (comma-separated names) of the folder into the project. */
    @Override
    public void importFiles(String projectName, String file, String folder) throws ScriptingException
    {
        UIScripting.log();
        importResources(projectName, file, folder, "", false, false);
    }

    @Override
    public void importFolders(String projectName, String folder, String targetFolder) throws ScriptingException
    {
        UIScripting.log();
        importResources(projectName, null, folder, targetFolder, false, false);
    }

    /** Links the files (comma-separated names) of the folder into targetFolder of the project. */
    @Override
    public void linkFiles(String projectName, String file, String folder, String targetFolder)
            throws ScriptingException
    {
        UIScripting.log();
        importResources(projectName, file, folder, targetFolder, true, false);
    }

    /** Links the folder into targetFolder; type "VIRTUAL" recreates it as virtual folders of linked files. */
    @Override
    public void linkFolders(String projectName, String folder, String targetFolder, String type)
            throws ScriptingException
    {
        UIScripting.log();
        importResources(projectName, null, folder, targetFolder, true, "VIRTUAL".equalsIgnoreCase(type));
    }

    @Override
    public void deleteProject(String projectName, boolean fromDisk) throws ScriptingException
    {
        UIScripting.log();
        delete(new String[] {projectName}, fromDisk);
    }

    @Override
    public void deleteAllProjects(boolean fromDisk) throws ScriptingException
    {
        UIScripting.log();
        List<String> names = projectNames();
        if (!names.isEmpty()) {
            delete(names.toArray(new String[0]), fromDisk);
        }
    }

    @Override
    public void openProject(String projectName) throws ScriptingException
    {
        UIScripting.log();
        select(projectName);
        getContextMenuAction(OPEN_PROJECT_CM).run();
        final IProject project = project(projectName);
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                return project.isOpen();
            }
        });
    }

    @Override
    public void closeProject(String projectName) throws ScriptingException
    {
        UIScripting.log();
        select(projectName);
        getContextMenuAction(CLOSE_PROJECT_CM).run();
        final IProject project = project(projectName);
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                return !project.isOpen();
            }
        });
    }

    @Override
    public void selectProject(String projectName) throws ScriptingException
    {
        UIScripting.log();
        select(projectName);
    }

    /** Runs Debug As > Code Composer Debug Session on the project and waits until the debug session is up. */
    @Override
    public void debugProject(String projectName) throws ScriptingException
    {
        UIScripting.log();
        select(projectName);
        CCSLaunch.DSPendingInc();
        getContextMenuAction(DEBUG_AS_CCS_DEBUG_SESSION_CM).run();
        try {
            Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
                public boolean check() throws Exception {
                    return !CCSLaunch.hasDSPending();
                }}, 90000);
        } catch (ScriptingException e) {
            CCSLaunch.DSPendingDec();
            throw e;
        }
    }

    @Override
    public String getFilePath(String projectName, String resourcePath) throws ScriptingException
    {
        UIScripting.log();
        return project(projectName).getFile(resourcePath).getLocation().toOSString();
    }

    /** @return &lt;project location&gt;/&lt;active build configuration&gt;/&lt;project&gt;.out */
    @Override
    public String getProgramFilePath(String projectName) throws ScriptingException
    {
        UIScripting.log();
        IProject project = project(projectName);
        try {
            return project.getLocation().append(project.getActiveBuildConfig().getName())
                    .append(projectName + ".out").toOSString();
        } catch (CoreException e) {
            UIScripting.throwException(e);
            return null;
        }
    }

    @Override
    public boolean projectExists(String projectName) throws ScriptingException
    {
        UIScripting.log();
        return project(projectName).exists();
    }

    @Override
    public boolean projectContanisResource(String projectName, String path) throws ScriptingException
    {
        UIScripting.log();
        return project(projectName).findMember(path) != null;
    }

    /** Refreshes the project, then waits until it holds the resource at path. */
    @Override
    public void waitUnitlProjectContanisResource(String projectName, final String path) throws ScriptingException
    {
        UIScripting.log();
        select(projectName);
        getContextMenuAction(REFRESH_CM).run();
        final IProject project = project(projectName);
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                return project.findMember(path) != null;
            }
        });
    }

    @Override
    public IEditor openProjectFile(String projectName, String path) throws ScriptingException
    {
        UIScripting.log();
        final IFile file = project(projectName).getFile(path);
        SafeRunnable r = new SafeRunnable() {
            @Override
            protected void safeRun() throws Exception {
                result = IDE.openEditor(fViewPart.getSite().getPage(), file);
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if (r.failure != null) {
            UIScripting.throwException(r.failure);
        }
        return new Editor((IEditorPart)r.result, fWorkbenchWindow);
    }

    /** @return true when the build left no error problem markers on the project */
    @Override
    public boolean buildProject(String projectName) throws ScriptingException
    {
        UIScripting.log();
        return build(projectName, BUILD_PROJECT_CM);
    }

    /** Builds buildCount times; true when every build succeeded. */
    @Override
    public boolean buildProject(String projectName, int buildCount) throws ScriptingException
    {
        UIScripting.log();
        boolean success = true;
        for (int i = 0; i < buildCount; i++) {
            success &= build(projectName, BUILD_PROJECT_CM);
        }
        return success;
    }

    /** Sets the property's combo on the project's Properties > Run/Debug Settings > Debug Properties page. */
    @Override
    public void setDebugProperty(String projectName, String propertyName, String value) throws ScriptingException
    {
        UIScripting.log();
        select(projectName);
        getContextMenuAction(PROPERTIES_CM).run();
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens("<regexp>" + PROPERTIES_DLG);
        ((ITree)dialog.findControl(ITree.class)).selectNode(PROPERTIES_DLG_RUN_DEBUG_SETTINGS + "/Debug Properties", false);
        ((ICombo)dialog.findControlByLabel(ICombo.class, propertyName)).selectItem(value);
        dialog.pressButton("Apply and Close");
        dialog.waitUntilClosed();
    }

    @Override
    public void cleanProject(String projectName) throws ScriptingException
    {
        UIScripting.log();
        build(projectName, CLEAN_PROJECT_CM);
    }

    /** Runs Build Configurations > Set Active > &lt;activeBuildConfigId&gt; on the project. */
    @Override
    public void setActiveBuildConfig(String projectName, final String activeBuildConfigId) throws ScriptingException
    {
        UIScripting.log();
        select(projectName);
        getContextMenuAction("Build Configurations/Set Active/" + activeBuildConfigId).run();
        final IProject project = project(projectName);
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                return project.getActiveBuildConfig().getName().equals(activeBuildConfigId);
            }
        });
    }

    private static IProject project(String name)
    {
        return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    }

    private static List<String> projectNames()
    {
        List<String> names = new ArrayList<String>();
        for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
            names.add(project.getName());
        }
        return names;
    }

    /** Activates the view and selects the project's node once it shows. */
    private void select(String projectName) throws ScriptingException
    {
        activate();
        getControl().waitUntilNodeHasText(projectName, 0, "<regexp>.*");
        getControl().selectNode(projectName, false);
    }

    /** Runs the build (or clean) entry on the project and waits for the build's end. */
    private boolean build(String projectName, String entry) throws ScriptingException
    {
        select(projectName);
        final boolean[] built = {false};
        IResourceChangeListener listener = new IResourceChangeListener() {
            public void resourceChanged(IResourceChangeEvent event) {
                built[0] = true;
            }
        };
        ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.POST_BUILD);
        try {
            getContextMenuAction(entry).run();
            Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
                public boolean check() throws Exception {
                    return built[0];
                }
            });
            return project(projectName).findMaxProblemSeverity(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE)
                    < IMarker.SEVERITY_ERROR;
        } catch (CoreException e) {
            UIScripting.throwException(e);
            return false;
        } finally {
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
        }
    }

    /** Deletes the projects through the Delete Resources dialog and waits until they are gone. */
    private void delete(final String[] names, boolean fromDisk) throws ScriptingException
    {
        activate();
        for (int i = 0; i < names.length; i++) {
            getControl().waitUntilNodeHasText(names[i], 0, "<regexp>.*");
            getControl().selectNode(names[i], i > 0);
        }
        getContextMenuAction(DELETE_CM).run();
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens("Delete Resources");
        ((IButton)dialog.findControlByText(IButton.class, "Delete project contents on disk (cannot be undone)"))
                .setChecked(fromDisk);
        dialog.pressButton("OK");
        dialog.waitUntilClosed();
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                for (String name : names) {
                    if (project(name).exists()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Opens File > Import..., picks the wizard at the tree path and goes to its page. */
    private IDialog openImportWizard(String wizardPath) throws ScriptingException
    {
        activate();
        fWorkbenchWindow.getMenuAction("File/Import...").run();
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens("Import");
        ((ITree)dialog.findControl(ITree.class)).selectNode(wizardPath, false);
        dialog.pressButton("Next >");
        Waiter.waitUntilUIUpdates();
        return dialog;
    }

    /** Sends Selection to a path combo, as picking it from the combo's history does, so that the page reads it. */
    private static void fireSelection(IControl combo) throws ScriptingException
    {
        final org.eclipse.swt.widgets.Control control = ((Control)combo).getSWTControl();
        SafeRunnable r = new SafeRunnable() {
            @Override
            protected void safeRun() throws Exception {
                control.notifyListeners(SWT.Selection, new Event());
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if (r.failure != null) {
            UIScripting.throwException(r.failure);
        }
    }

    /**
     * File > Import... > General/File System from folder into targetFolder of the project: the files (comma-separated
     * names), or the folder itself when files is null; copied, or linked (as virtual folders when virtual).
     */
    private void importResources(String projectName, String files, String folder, String targetFolder, boolean link,
            boolean virtual) throws ScriptingException
    {
        IDialog dialog = openImportWizard("General/File System");
        ICombo source = (ICombo)dialog.findControlByLabel(ICombo.class, "From directory:");
        source.setText(folder);
        fireSelection(source);
        ((IButton)dialog.findControlByText(IButton.class, "Create top-level folder")).setChecked(files == null);
        if (files == null) {
            ((IButton)dialog.findControlByText(IButton.class, "Select All")).click();
        } else {
            // the files of the folder show in the table once its node is selected
            ((ITree)dialog.findControl(ITree.class)).selectNode(0, false);
            ITable table = (ITable)dialog.findControl(ITable.class);
            for (String file : files.split(",")) {
                table.setChecked(file.trim(), true);
            }
        }
        ((IText)dialog.findControlByLabel(IText.class, "Into folder:"))
                .setText(IPath.fromPortableString(projectName).append(targetFolder).toString());
        if (link) {
            ((IButton)dialog.findControlByText(IButton.class, "Advanced >>")).click();
            Waiter.waitUntilUIUpdates();
            ((IButton)dialog.findControlByText(IButton.class, "Create links in workspace")).setChecked(true);
            ((IButton)dialog.findControlByText(IButton.class, "Create virtual folders")).setChecked(virtual);
        }
        dialog.pressButton("Finish");
        dialog.waitUntilClosed();
    }
}
