/*
 * Drives the system editor's controls the way a user would: it reads and changes core mappings and
 * variable bindings and creates a project for a core. Each operation first selects the core in the
 * editor's first tree by pattern. It then fills combos, clicks buttons or steps through dialogs in
 * a fixed order, waiting for each dialog to open and close, and ends with doSave. doSave runs the
 * window's Save toolbar action and waits for that action to become disabled before refreshing the
 * workspace.
 */
package com.ti.ccstudio.scripting.gss.service.impl;

import com.ti.ccstudio.project.ui.internal.ProjectUIMessages;
import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.ISystemProjectService;
import com.ti.ccstudio.scripting.ui.IDialog;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.action.IToolbarAction;
import com.ti.ccstudio.scripting.ui.control.IButton;
import com.ti.ccstudio.scripting.ui.control.ICombo;
import com.ti.ccstudio.scripting.ui.control.IComposite;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.internal.Waiter;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class SystemProjectService implements ISystemProjectService
{

    /**
     * Window used to wait for the dialogs that the editor's buttons open and to find the Save
     * toolbar action.
     */
    protected IWorkbenchWindow fWorkbenchWindow;

    public SystemProjectService(IWorkbenchWindow wb)
    {
        fWorkbenchWindow = wb;
    }

    @Override
    public String getCoreMappingLabel(IComposite comp, String core) throws ScriptingException
    {
        ITree coresTree = (ITree)comp.findControl(ITree.class);
        // The core name is followed by .* inside a pattern, so it matches as a prefix and any
        // pattern characters in it stay special; core CPU1 would match a node named CPU1 [main].
        coresTree.selectNodeByName("<regexp>" + core + ".*", false, true);

        // Returns the text of the first selected node, which is the core just selected.
        return coresTree.getSelectedNodesText()[0];
    }

    @Override
    public void createCoreMapping(IComposite comp, String core, String project, String buildConfig) throws ScriptingException
    {
        ITree coresTree = (ITree)comp.findControl(ITree.class);
        coresTree.selectNodeByName("<regexp>" + core + ".*", false, true);

        // Combos are located by their translated label text, so these lookups follow the editor's
        // message strings.
        ICombo projCombo = (ICombo)comp.findControlByLabel(ICombo.class, ProjectUIMessages.systemEditor_project_label);
        projCombo.selectItem(project);

        ICombo buildConfigCombo = (ICombo)comp.findControlByLabel(ICombo.class, ProjectUIMessages.systemEditor_buildConfiguration_label);
        buildConfigCombo.selectItem(buildConfig);

        doSave();
    }

    @Override
    public void removeCoreMapping(IComposite comp, String core) throws ScriptingException
    {
        ITree coresTree = (ITree)comp.findControl(ITree.class);
        coresTree.selectNodeByName("<regexp>" + core + ".*", false, true);

        ((IButton)comp.findControlByText(IButton.class, "Remove")).click();

        doSave();
    }

    @Override
    public void createExportVariableBinding(IComposite comp, String core, String importVar, String exportProj,
            String exportVar) throws ScriptingException
    {
        ITree coresTree = (ITree)comp.findControl(ITree.class);
        coresTree.selectNodeByName("<regexp>" + core + ".*", false, true);
        // Skip count 1 picks the bindings tree, which follows the cores tree. The core must be
        // selected first so the bindings tree shows that core's variables.
        ITree bindingsTree = (ITree)comp.findControlSkip(ITree.class, 1);
        bindingsTree.selectNodeByName("<regexp>" + importVar + ".*", false, true);

        ((IButton)comp.findControlByText(IButton.class, "Bind...")).click();
        // The edit dialog opened by Bind... acts on both tree selections made above.
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens(ProjectUIMessages.systemEditor_editDialog_title);

        ((IButton)dialog.findControlByText(IButton.class, ProjectUIMessages.systemEditor_exportsButton_text)).click();
        IDialog exportsDialog = fWorkbenchWindow.waitUntilDialogOpens(ProjectUIMessages.systemEditor_exportVarDialog_title);
        ITree exportsTree = (ITree)exportsDialog.findControl(ITree.class);
        // Two-level path: a project node beginning with exportProj, then a child whose text
        // contains exportVar; app and buf would match app_main/my_buf_0.
        exportsTree.selectNode("<regexp>" + exportProj + ".*/<regexp>.*" + exportVar + ".*", false);
        exportsDialog.pressButton("OK");
        // The inner dialog must be closed before OK is pressed on the edit dialog that opened it.
        exportsDialog.waitUntilClosed();

        dialog.pressButton("OK");
        dialog.waitUntilClosed();

        doSave();
    }

    @Override
    public void createWorkspaceBinding(IComposite comp, String core, String importVar, String workspaceProj, String workspaceFile)
            throws ScriptingException
    {
        ITree coresTree = (ITree)comp.findControl(ITree.class);
        coresTree.selectNodeByName("<regexp>" + core + ".*", false, true);
        ITree bindingsTree = (ITree)comp.findControlSkip(ITree.class, 1);
        bindingsTree.selectNodeByName("<regexp>" + importVar + ".*", false, true);

        ((IButton)comp.findControlByText(IButton.class, "Bind...")).click();
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens(ProjectUIMessages.systemEditor_editDialog_title);

        ((IButton)dialog.findControlByText(IButton.class, ProjectUIMessages.systemEditor_workspaceButton_text)).click();
        IDialog workspaceDialog = fWorkbenchWindow.waitUntilDialogOpens(ProjectUIMessages.systemEditor_workspaceDialog_title);
        ITree workspaceTree = (ITree)workspaceDialog.findControl(ITree.class);
        // Same two-level pattern as the export binding, with the workspace project and a file
        // inside it.
        workspaceTree.selectNode("<regexp>" + workspaceProj + ".*/<regexp>.*" + workspaceFile + ".*", false);
        workspaceDialog.pressButton("OK");
        workspaceDialog.waitUntilClosed();

        dialog.pressButton("OK");
        dialog.waitUntilClosed();

        doSave();
    }

    @Override
    public void createNewProject(IComposite comp, String core, String projName) throws ScriptingException
    {
        ITree coresTree = (ITree)comp.findControl(ITree.class);
        coresTree.selectNodeByName("<regexp>" + core + ".*", false, true);

        ((IButton)comp.findControlByText(IButton.class, ProjectUIMessages.systemEditor_newButton_text)).click();

        // Only the project name is filled in before Finish; every other wizard field keeps the
        // value the wizard gives it.
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens(ProjectUIMessages.newCCSProjectWizard_title);
        IText projNameText = (IText)dialog.findControlByLabel(IText.class, ProjectUIMessages.projectSettingsPage_projectName);
        projNameText.setText(projName);

        dialog.pressButton("Finish");
        dialog.waitUntilClosed();

        doSave();
    }

    /**
     * Save the system.xml file
     * 
     * @throws ScriptingException
     */
    private void doSave() throws ScriptingException
    {
        // Refreshes the whole workspace before saving; a CoreException from this refresh is
        // ignored so the save still runs.
        try
        {
            ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, null);
        }
        catch (CoreException e)
        {
        }

        // Looks up the toolbar action by a pattern that accepts any name containing Save.
        final IToolbarAction saveAction = fWorkbenchWindow.getToolbarAction("<regexp>.*Save.*");
        saveAction.run();

        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition()
        {
            @Override
            public boolean check() throws Exception
            {
                // A disabled Save action is taken to mean the save has finished; only then comes
                // the 3000 ms pause and a second full workspace refresh.
                if (!saveAction.isEnabled())
                {
                    // pause before refreshing the workspace
                    Thread.sleep(3000);
                    ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, null);
                    return true;
                }
                return false;
            }

            @Override
            public void fail() throws ScriptingException
            {
                UIScripting.throwException("Wait condition time out.",
                        "System.xml not saved");
            }
        });

    }
}
