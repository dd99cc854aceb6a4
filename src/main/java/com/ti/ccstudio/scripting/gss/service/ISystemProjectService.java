package com.ti.ccstudio.scripting.gss.service;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IComposite;

/**
 * Edits a system project's cores in the system editor (its composite), saving the file after each change.
 */
public interface ISystemProjectService
{
    /**
     * @return the label of the core's node in the cores tree
     */
    String getCoreMappingLabel(IComposite comp, String core) throws ScriptingException;

    /**
     * Maps the core to a project and build configuration.
     */
    void createCoreMapping(IComposite comp, String core, String project, String buildConfig) throws ScriptingException;

    /**
     * Removes the core's mapping.
     */
    void removeCoreMapping(IComposite comp, String core) throws ScriptingException;

    /**
     * Binds the core's import variable to an export variable of another project.
     */
    void createExportVariableBinding(IComposite comp, String core, String importVar, String exportProj,
            String exportVar) throws ScriptingException;

    /**
     * Binds the core's import variable to a file of a workspace project.
     */
    void createWorkspaceBinding(IComposite comp, String core, String importVar, String workspaceProj,
            String workspaceFile) throws ScriptingException;

    /**
     * Creates a new project for the core with the new-project wizard.
     */
    void createNewProject(IComposite comp, String core, String projName) throws ScriptingException;
}
