// Plain stand-in for the host IDE's project UI messages (not served by any registry): texts of the system editor.
package com.ti.ccstudio.project.ui.internal;

/**
 * Labels, button texts and dialog titles of the system project editor and the new project wizard.
 */
public class ProjectUIMessages
{
    public static String systemEditor_project_label = "Project:";
    public static String systemEditor_buildConfiguration_label = "Build configuration:";
    public static String systemEditor_editDialog_title = "Edit Binding";
    public static String systemEditor_exportsButton_text = "Exports...";
    public static String systemEditor_exportVarDialog_title = "Select Exported Variable";
    public static String systemEditor_workspaceButton_text = "Workspace...";
    public static String systemEditor_workspaceDialog_title = "Select Workspace File";
    public static String systemEditor_newButton_text = "New...";
    public static String newCCSProjectWizard_title = "New Core Project";
    public static String projectSettingsPage_projectName = "Project name:";
}
