/*
 * Defines what a script can do with the Breakpoints view. It holds the view identifier, the exact
 * labels of the view's dialog buttons, toolbar entries, context-menu entries, view-menu entries
 * and tree groups, and the operations that add, remove, select and edit breakpoints. The
 * operations are grouped by whether they act on one breakpoint, a group or the whole view.
 * getControl is narrowed to ITree, so callers reach the breakpoint list as a tree.
 */
package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.IDebugContext;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.view.IView;

public interface IBreakpointView extends IView {
    String ID = "org.eclipse.debug.ui.BreakpointView";

    /**
     * These are plain dialog button labels with no pattern prefix, so each one names exactly one
     * button text.
     */
    String BTN_OK = "OK";
    String BTN_CANCEL = "Cancel";
    String BTN_PREF_OK = "Apply and Close";
    String NEW_BREAKPOINT_VT = "New Breakpoint (Code Composer Studio)";
    String REMOVE_VT = "Remove Selected Breakpoints";
    String REMOVE_ALL_VT = "Remove All Breakpoints";
    String GOTO_FILE_VT = "Go to File for Breakpoint";
    String SKIP_ALL_VT = "Skip All Breakpoints";
    String PROPERTIES_CM = "Breakpoint Properties...";
    String IMPORT_CM = "Import Breakpoints...";
    String EXPORT_CM = "Export Breakpoints...";
    String RESOLVE_PATH_CM = "Resolve Path";
    String ATTACH_DEBUG_CONTEXT_CM = "Attach Breakpoint To Debug Context...";
    String REMOVE_CM = "Remove";
    String REMOVE_ALL_CM = "Remove All";
    String GOTO_FILE_CM = "Go to File";
    String ENABLE_CM = "Enable";
    String DISABLE_CM = "Disable";
    String SELECT_ALL_CM = "Select All";
    String NEW_BREAKPOINT_VTM = "Breakpoint";
    String NEW_HWBREAKPOINT_VTM = "Hardware Breakpoint";
    String NEW_WATCHPOINT_VTM = "Hardware Watchpoint";
    String NEW_COUNTEVENT_VTM = "Count Event";
    String NEW_CONTEXT_BP_VTM = "Context Breakpoint";
    String SHOW_FULL_PATHS_VM = "Show Full Paths";
    String APPLY_FOR_ALL_CONTEXTS_VM = "Apply For All CCS Debug Contexts";
    /**
     * The slash separates the Layout menu from its Select Columns item.
     */
    String SELECT_COLUMNS_VM = "Layout/Select Columns...";

    /**
     * Group names for the breakpoint tree, in the same string form that selectGroup and the group
     * overload of modifyBreakpointProperty take as their group argument.
     */
    String GROUP_BREAKPOINT = "Breakpoints";
    String GROUP_BREAKPOINT_TYPE = "Breakpoint Types";
    String GROUP_FILES = "Files";
    String GROUP_PROJECTS = "Projects";
    String GROUP_DEBUG_CONTEXT = "Debug Contexts";

    /**
     * Narrows the inherited return type to ITree, so callers reach breakpoint rows without a cast.
     */
    @Override
    ITree getControl() throws ScriptingException;

    /**
     * Clicks the "New Breakpoint (Code Composer Studio)" menu on the toolbar to
     * open the breakpoint dialog
     */
    void newBreakpoint(String breakpoint) throws ScriptingException;

    /**
     * Removes a breakpoint matching the given pattern from the view
     */
    void removeBreakpoint(String breakpoint) throws ScriptingException;

    void removeAllBreakpoints() throws ScriptingException;

    void selectGroup(String group) throws ScriptingException;

    /**
     * Finds the breakpoint through a group name, while the overload below finds it by an int
     * index.
     */
    void modifyBreakpointProperty(String property, String value, String group) throws ScriptingException;

    void modifyBreakpointProperty(int index, String property, String value) throws ScriptingException;

    void setSkipAll(boolean b) throws ScriptingException;

    void setFullPath(boolean b) throws ScriptingException;

    String getInstallLocationText(IDebugContext context, String label) throws ScriptingException;
}
