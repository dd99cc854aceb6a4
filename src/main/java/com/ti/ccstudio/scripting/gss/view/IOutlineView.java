package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.view.IView;

public interface IOutlineView extends IView {
    String ID = "org.eclipse.ui.views.ContentOutline";
    String TOGGLE_BREAKPOINT_CM = "Toggle Breakpoint";
    String NEW_BREAKPOINT_CM = "Breakpoint (Code Composer Studio)/Breakpoint";
    String NEW_HWBREAKPOINT_CM = "Breakpoint (Code Composer Studio)/Hardware Breakpoint";

    @Override
    ITree getControl() throws ScriptingException;

    /**
     * Toggles a software breakpoint for the selected function
     */
    void toggleSoftwareMethodBreakpoint(String functionName) throws ScriptingException;

    /**
     * Toggles a hardware breakpoint for the selected function
     */
    void toggleHardwareMethodBreakpoint(String functionName) throws ScriptingException;

    /**
     * Toggles a breakpoint based on the type selected by the user
     */
    void toggleMethodBreakpoint(String functionName) throws ScriptingException;

}
