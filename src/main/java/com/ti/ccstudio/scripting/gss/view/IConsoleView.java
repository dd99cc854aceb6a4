/*
 * Defines the scripting access to the Console view: its toolbar labels, a title reader and
 * getControl narrowed to IText, so console output is read as text.
 */
package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.view.IView;

public interface IConsoleView extends IView {
    String ID = "org.eclipse.ui.console.ConsoleView";

    String CLEAR_CONSOLE_VT = "Clear Console";
    String PIN_CONSOLE_VT = "Pin Console";
    String DISPLAY_SELECTED_CONSOLE_VT = "Display Selected Console";

    @Override
    IText getControl() throws ScriptingException;

    /**
     * Returns the title text
     */
    String getTitleText() throws ScriptingException;
}
