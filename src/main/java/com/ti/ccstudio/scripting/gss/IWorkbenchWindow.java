/*
 * Scripted workbench window that combines the generic UI window with a service provider. It adds
 * label constants for toolbar buttons and main menu items, along with openers for the launch
 * dialog, the resource explorer and an editor for a given file.
 */
package com.ti.ccstudio.scripting.gss;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.service.IServiceProvider;
import com.ti.ccstudio.scripting.gss.view.IResourceExplorer;
import com.ti.ccstudio.scripting.gss.view.ISysConfigEditor;
import com.ti.ccstudio.scripting.ui.IDialog;

import org.eclipse.core.resources.IFile;

public interface IWorkbenchWindow extends IServiceProvider, com.ti.ccstudio.scripting.ui.IWorkbenchWindow
{
    // GSS GUI specific ids below
    final String LOAD_TB = "Load";
    final String RELOAD_PROGRAM_TB = "Reload Program";
    final String TARGET_ENABLE_OS_DEBUGGING_MM = "Target/Advanced/Enable OS Debugging";
    final String TARGET_DEBUG_ACTIVE_PROJECT_MM = "Target/Debug Active Project";
    final String TARGET_RUN_TO_LINE_MM = "Run/Run to Line";
    final String TARGET_GO_MAIN_MM = "Run/Go Main";
    final String RESTORE_DEBUG_STATE_MM = "Run/Restore Debug State";
    
    IDialog openLaunchDialog() throws ScriptingException;
    IResourceExplorer openResourceExplorer(boolean raise) throws ScriptingException;
    ISysConfigEditor openSysConfigEditor(IFile file) throws ScriptingException;
}
