/*
 * Scripts project work in the Project Explorer. Commands select the project's node in the
 * navigator tree and run a context-menu entry or a File menu wizard, filling the wizard through
 * controls found by label or text. Results are then checked in the Eclipse workspace, not the UI:
 * project existence, open state, active build configuration, problem markers, and the project list
 * before and after an import. Most calls wait through Waiter until the workspace shows the change.
 * Dialogs are closed through close, which presses a button and waits until the dialog closes.
 */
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * The <i>Project Explorer</i> view: its context menu, Eclipse's import and new-project wizards, the Delete Resources
 * and Properties dialogs; results are read from the workspace.
 */
@SuppressWarnings("nls")
public class ProjectView extends View implements IProjectView {
    private ITree fTree;

    public ProjectView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    public ITree getControl() throws ScriptingException {
        if (fTree == null)
            fTree = new Tree(((CommonNavigator) fViewPart).getCommonViewer().getTree(), this);
        return fTree;
    }

    public String[] importProjects(String path, boolean forceSuccess) throws ScriptingException {
        // No project filter; overwrite questions are answered "No To All".
        return importProjects(path, null, forceSuccess, false);
    }

    public String[] importProjects(String path, String projectName, boolean forceSuccess) throws ScriptingException {
        return importProjects(path, projectName, forceSuccess, false);
    }

    /**
     * File > Import... > Existing Projects into Workspace. forceSuccess first deletes the archive's projects that the
     * workspace holds, with their contents (the wizard offers no project whose folder exists); overwriteMode answers
     * the overwrite questions. Returns the new projects.
     */
    public String[] importProjects(String path, String projectName, boolean forceSuccess, boolean overwriteMode)
            throws ScriptingException {
        UIScripting.log();
        if (forceSuccess) {
            // The archive is read directly, so path must be a zip file. Each entry whose last
            // segment is ".project" gives a project name. IOException and CoreException become
            // ScriptingException through throwException.
            try (ZipFile zip = new ZipFile(path)) {
                for (ZipEntry entry : Collections.list(zip.entries()))
                    if (".project".equals(IPath.fromPortableString(entry.getName()).lastSegment())) {
                        String name = ResourcesPlugin.getWorkspace().loadProjectDescription(zip.getInputStream(entry)).getName();
                        // Only projects that already exist are deleted, with their contents, and
                        // only the named one when projectName is given.
                        if ((projectName == null || projectName.equals(name)) && project(name).exists())
                            delete(new String[] {name}, true);
                    }
            } catch (IOException | CoreException e) {
                UIScripting.throwException(e);
            }
        }
        // A snapshot of the names; the result is the difference after Finish, so a project that
        // was already present is not returned.
        List<String> before = projectNames();
        IDialog dialog = openImportWizard("General/Existing Projects into Workspace");
        // Switches the page from directory to archive mode.
        button(dialog, "Select root directory:").setChecked(false);
        button(dialog, "Select archive file:").setChecked(true);
        // Skip count 1 takes the second combo on the page and fills it with the archive path.
        setPath(dialog.findControlSkip(ICombo.class, 1), path);
        if (projectName != null) {
            // check only the named project; the list shows "<name> (<path>)"
            org.eclipse.swt.widgets.Tree projects =
                    (org.eclipse.swt.widgets.Tree) ((Control) dialog.findControl(ITree.class)).getSWTControl();
            SafeRunnable.sync(() -> {
                for (TreeItem item : projects.getItems()) {
                    // Checks each item whose text starts with "name (", and unchecks every other
                    // item: with projectName "proj", "proj (/ws/proj)" is checked and "proj2
                    // (/ws/proj2)" is not.
                    item.setChecked(item.getText().startsWith(projectName + " ("));
                    // setChecked fires no event, so a Selection event with detail CHECK is sent
                    // for each item so the wizard updates its checked list.
                    Event e = new Event();
                    e.item = item;
                    e.detail = SWT.CHECK;
                    projects.notifyListeners(SWT.Selection, e);
                }
                return null;
            });
        }
        // The auto-clicker answers "Question" dialogs that pop up during Finish. It is stopped in
        // finally even if Finish fails.
        IDialogBtnAutoClicker clicker = fWorkbenchWindow.createBtnAutoClicker();
        clicker.setTitle("Question");
        clicker.setButtons(new String[] {overwriteMode ? "Yes To All" : "No To All"});
        try {
            clicker.run();
            close(dialog, "Finish");
        } finally {
            clicker.stop();
        }
        // New names keep the order in which projectNames lists them.
        return projectNames().stream().filter(n -> !before.contains(n)).toArray(String[]::new);
    }

    /** Options "TYPE=<wizard path>" (default PROJECT_CCS), "KEY=value" for the page's field, or a template path. */
    public void createProject(String projectName, String... option) throws ScriptingException {
        createProject(projectName, (dialog, projectTree, args) -> {
            // The default wizard when no TYPE option is given; if several are given, the last one
            // wins.
            String type = PROJECT_CCS;
            for (String arg : args)
                if (arg.startsWith(PROJECT_TYPE_OPTION + "="))
                    type = arg.substring(PROJECT_TYPE_OPTION.length() + 1);
            projectTree.selectNode(type, false);
            // The wizard's next page must be shown before its fields can be found.
            dialog.pressButton("Next >");
            Waiter.waitUntilUIUpdates();
            for (String arg : args) {
                // "Foo_bar=baz" gives key "Foo_bar", label regex "(?i)Foo bar.*" and text "baz".
                // An option without '=' gives index -1, so key is null and substring(0) is the
                // whole option, used as the template path.
                int i = arg.indexOf('=');
                String key = i < 0 ? null : arg.substring(0, i);
                // TYPE options are skipped here because they only chose the wizard; the device
                // variant and output type keys map to their own control labels.
                if (!PROJECT_TYPE_OPTION.equals(key))
                    ((IText) dialog.findControlByLabel(IText.class, key == null ? "Project templates:"
                            : key.equals(DEVICE_VARIANT_OPTION) ? DEVICE_VARIANT_COMBO : key.equals(OPTION__OUTPUT_TYPE)
                            ? COMBO__OUTPUT_TYPE : "<regexp>(?i)" + key.replace('_', ' ') + ".*")).setText(arg.substring(i + 1));
            }
        }, option);
    }

    /** File > New > Project...; the delegate picks the wizard and fills its pages, then "Project name:" and Finish. */
    public void createProject(String projectName, IProjectCreationDelegate proDelegate, String... option)
            throws ScriptingException {
        UIScripting.log();
        activate();
        // Runs from the window's menu, not the view's.
        fWorkbenchWindow.getMenuAction("File/New/Project...").run();
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens("New Project");
        // The delegate gets the dialog and its first tree, and runs before the project name is
        // set.
        proDelegate.run(dialog, (ITree) dialog.findControl(ITree.class), option);
        ((IText) dialog.findControlByLabel(IText.class, "Project name:")).setText(projectName);
        close(dialog, "Finish");
    }

    public void importFiles(String projectName, String file, String folder) throws ScriptingException {
        UIScripting.log();
        // The empty target folder imports into the project root: "Into folder:" becomes just the
        // project name.
        importResources(projectName, file, folder, "", false, false);
    }

    public void importFolders(String projectName, String folder, String targetFolder) throws ScriptingException {
        UIScripting.log();
        // A null files imports the whole folder under a top-level folder.
        importResources(projectName, null, folder, targetFolder, false, false);
    }

    public void linkFiles(String projectName, String file, String folder, String targetFolder)
            throws ScriptingException {
        UIScripting.log();
        // Files are always linked, with virtual set to true.
        importResources(projectName, file, folder, targetFolder, true, true);
    }

    /** type "VIRTUAL" recreates the folder as virtual folders of linked files. */
    public void linkFolders(String projectName, String folder, String targetFolder, String type)
            throws ScriptingException {
        UIScripting.log();
        // Any other type links the folder without virtual folders.
        importResources(projectName, null, folder, targetFolder, true, "VIRTUAL".equalsIgnoreCase(type));
    }

    public void deleteProject(String projectName, boolean fromDisk) throws ScriptingException {
        UIScripting.log();
        delete(new String[] {projectName}, fromDisk);
    }

    public void deleteAllProjects(boolean fromDisk) throws ScriptingException {
        UIScripting.log();
        List<String> names = projectNames();
        // Skipped when the workspace holds no projects, so no delete runs with nothing selected.
        if (!names.isEmpty())
            delete(names.toArray(new String[0]), fromDisk);
    }

    public void openProject(String projectName) throws ScriptingException {
        UIScripting.log();
        // project(projectName) is evaluated once here; the wait polls that handle's isOpen.
        run(projectName, OPEN_PROJECT_CM, project(projectName)::isOpen);
    }

    public void closeProject(String projectName) throws ScriptingException {
        UIScripting.log();
        run(projectName, CLOSE_PROJECT_CM, () -> !project(projectName).isOpen());
    }

    public void selectProject(String projectName) throws ScriptingException {
        UIScripting.log();
        select(projectName);
    }

    /** Debug As > Code Composer Debug Session; waits until the debug session is up. */
    public void debugProject(String projectName) throws ScriptingException {
        UIScripting.log();
        select(projectName);
        // The pending count is raised before the entry runs, so the wait cannot pass before the
        // launch registers. On a ScriptingException the raise is undone before rethrowing.
        CCSLaunch.DSPendingInc();
        try {
            getContextMenuAction(DEBUG_AS_CCS_DEBUG_SESSION_CM).run();
            Waiter.waitUntil(() -> !CCSLaunch.hasDSPending(), 90000);
        } catch (ScriptingException e) {
            CCSLaunch.DSPendingDec();
            throw e;
        }
    }

    public String getFilePath(String projectName, String resourcePath) throws ScriptingException {
        UIScripting.log();
        // The resource path is relative to the project; the result is its file-system location.
        return project(projectName).getFile(resourcePath).getLocation().toOSString();
    }

    /** &lt;project location&gt;/&lt;active build configuration&gt;/&lt;project&gt;.out */
    public String getProgramFilePath(String projectName) throws ScriptingException {
        UIScripting.log();
        IProject project = project(projectName);
        try {
            // A project "blink" at /ws/blink with active configuration "Debug" gives
            // /ws/blink/Debug/blink.out.
            return project.getLocation().append(project.getActiveBuildConfig().getName())
                    .append(projectName + ".out").toOSString();
        } catch (CoreException e) {
            UIScripting.throwException(e);
            return null;
        }
    }

    public boolean projectExists(String projectName) throws ScriptingException {
        UIScripting.log();
        return project(projectName).exists();
    }

    public boolean projectContanisResource(String projectName, String path) throws ScriptingException {
        UIScripting.log();
        // Looks in the workspace tree as last refreshed, not on disk.
        return project(projectName).findMember(path) != null;
    }

    public void waitUnitlProjectContanisResource(String projectName, String path) throws ScriptingException {
        UIScripting.log();
        // The Refresh entry runs once, then the workspace is polled until the resource appears.
        run(projectName, REFRESH_CM, () -> project(projectName).findMember(path) != null);
    }

    public IEditor openProjectFile(String projectName, String path) throws ScriptingException {
        UIScripting.log();
        IFile file = project(projectName).getFile(path);
        // IDE.openEditor runs on the UI thread in the view's workbench page.
        return new Editor(SafeRunnable.sync(() -> IDE.openEditor(fViewPart.getSite().getPage(), file)), fWorkbenchWindow);
    }

    /** True when the build left no error problem marker on the project. */
    public boolean buildProject(String projectName) throws ScriptingException {
        UIScripting.log();
        return build(projectName, BUILD_PROJECT_CM);
    }

    public boolean buildProject(String projectName, int buildCount) throws ScriptingException {
        UIScripting.log();
        boolean success = true;
        // &= does not short-circuit, so every build runs even after a failure; the result is true
        // only if all builds passed. A buildCount of 0 returns true without building.
        for (int i = 0; i < buildCount; i++)
            success &= build(projectName, BUILD_PROJECT_CM);
        return success;
    }

    /** Sets the property's field on the Properties page Run/Debug Settings > Debug Properties. */
    public void setDebugProperty(String projectName, String propertyName, String value) throws ScriptingException {
        UIScripting.log();
        select(projectName);
        getContextMenuAction(PROPERTIES_CM).run();
        // The title is matched as a regular expression.
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens("<regexp>" + PROPERTIES_DLG);
        ((ITree) dialog.findControl(ITree.class)).selectNode(PROPERTIES_DLG_RUN_DEBUG_SETTINGS + "/Debug Properties", false);
        ((IText) dialog.findControlByLabel(IText.class, propertyName)).setText(value);
        // The field is applied and the dialog closed in one step.
        close(dialog, "Apply and Close");
    }

    public void cleanProject(String projectName) throws ScriptingException {
        UIScripting.log();
        // The build result is ignored.
        build(projectName, CLEAN_PROJECT_CM);
    }

    public void setActiveBuildConfig(String projectName, String activeBuildConfigId) throws ScriptingException {
        UIScripting.log();
        // The menu path ends with the configuration id; the wait checks the workspace's active
        // configuration name.
        run(projectName, "Build Configurations/Set Active/" + activeBuildConfigId,
                () -> project(projectName).getActiveBuildConfig().getName().equals(activeBuildConfigId));
    }

    private static IProject project(String name) {
        return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    }

    private static List<String> projectNames() {
        // Returns an unmodifiable list of the current workspace projects.
        return Arrays.stream(ResourcesPlugin.getWorkspace().getRoot().getProjects()).map(IProject::getName).toList();
    }

    private static void close(IDialog dialog, String button) throws ScriptingException {
        dialog.pressButton(button);
        dialog.waitUntilClosed();
    }

    private void select(String projectName) throws ScriptingException {
        activate();
        // Waits until the project's node shows any text in column 0, so the node exists before it
        // is selected.
        getControl().waitUntilNodeHasText(projectName, 0, "<regexp>.*");
        getControl().selectNode(projectName, false);
    }

    private void run(String projectName, String entry, Callable<Boolean> done) throws ScriptingException {
        select(projectName);
        getContextMenuAction(entry).run();
        // The entry runs once and then done is polled.
        Waiter.waitUntil(done);
    }

    /** Runs the build (or clean) entry on the project and waits for the end of a build that is not an auto-build. */
    private boolean build(String projectName, String entry) throws ScriptingException {
        select(projectName);
        // A one-element array lets the listener lambda set the flag.
        boolean[] built = {false};
        // Auto-builds are ignored so a build started by workspace changes does not end the wait
        // early; |= keeps the flag true once set.
        IResourceChangeListener listener = event -> built[0] |= event.getBuildKind() != IncrementalProjectBuilder.AUTO_BUILD;
        // The listener is added before the entry runs so a fast build is not missed, and it is
        // removed in finally.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.POST_BUILD);
        try {
            getContextMenuAction(entry).run();
            Waiter.waitUntil(() -> built[0]);
            // Warnings and infos count as success; with no markers the severity is -1.
            return project(projectName).findMaxProblemSeverity(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE)
                    < IMarker.SEVERITY_ERROR;
        } catch (CoreException e) {
            UIScripting.throwException(e);
            return false;
        } finally {
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
        }
    }

    private void delete(String[] names, boolean fromDisk) throws ScriptingException {
        activate();
        for (int i = 0; i < names.length; i++) {
            getControl().waitUntilNodeHasText(names[i], 0, "<regexp>.*");
            // The first select replaces the selection and later ones add to it (i > 0), so all
            // names end up selected.
            getControl().selectNode(names[i], i > 0);
        }
        getContextMenuAction(DELETE_CM).run();
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens("Delete Resources");
        // The checkbox follows fromDisk, so false keeps the contents on disk.
        button(dialog, "Delete project contents on disk (cannot be undone)").setChecked(fromDisk);
        close(dialog, "OK");
        // Polls until none of the projects exists in the workspace.
        Waiter.waitUntil(() -> Arrays.stream(names).noneMatch(n -> project(n).exists()));
    }

    private IDialog openImportWizard(String wizardPath) throws ScriptingException {
        activate();
        fWorkbenchWindow.getMenuAction("File/Import...").run();
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens("Import");
        ((ITree) dialog.findControl(ITree.class)).selectNode(wizardPath, false);
        dialog.pressButton("Next >");
        Waiter.waitUntilUIUpdates();
        return dialog;
    }

    /** Sets the path combo's text and sends it Selection, as picking from its history does, so the page reads it. */
    private static void setPath(IControl combo, String path) throws ScriptingException {
        ((ICombo) combo).setText(path);
        SafeRunnable.sync(() -> {
            ((Control) combo).getSWTControl().notifyListeners(SWT.Selection, new Event());
            return null;
        });
    }

    /**
     * File > Import... > General/File System from folder into targetFolder of the project: the files (comma-separated
     * names), or the folder itself when files is null; copied, or linked (as virtual folders when virtual).
     */
    private void importResources(String projectName, String files, String folder, String targetFolder, boolean link,
            boolean virtual) throws ScriptingException {
        IDialog dialog = openImportWizard("General/File System");
        setPath(dialog.findControlByLabel(ICombo.class, "From directory:"), folder);
        // The top-level folder is created only for a whole-folder import.
        button(dialog, "Create top-level folder").setChecked(files == null);
        if (files == null)
            button(dialog, "Select All").click();
        else {
            // the folder's files show in the table once its node is selected
            ((ITree) dialog.findControl(ITree.class)).selectNode(0, false);
            ITable table = (ITable) dialog.findControl(ITable.class);
            // Names are split on commas and trimmed: "a.c, b.h" checks "a.c" and "b.h".
            for (String file : files.split(","))
                table.setChecked(file.trim(), true);
        }
        ((IText) dialog.findControlByLabel(IText.class, "Into folder:"))
                .setText(IPath.fromPortableString(projectName).append(targetFolder).toString());
        if (link) {
            // Advanced reveals the link options; the UI wait lets them appear before they are
            // checked.
            button(dialog, "Advanced >>").click();
            Waiter.waitUntilUIUpdates();
            button(dialog, "Create links in workspace").setChecked(true);
            button(dialog, "Create virtual folders").setChecked(virtual);
        }
        close(dialog, "Finish");
    }

    private static IButton button(IDialog dialog, String text) throws ScriptingException {
        // Found by its visible text, as for checkboxes, radios and push buttons alike.
        return (IButton) dialog.findControlByText(IButton.class, text);
    }
}
