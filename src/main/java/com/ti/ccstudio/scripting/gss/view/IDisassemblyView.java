/*
 * Defines the scripting operations of the Disassembly view. These set and read the address field,
 * switch mixed source mode and the address column, move to the program counter, and run, move or
 * resume execution at a given line. They also read line text, addresses and line counts, and wait
 * for text to appear. Ruler breakpoint actions are inherited from IRulerBreakpointActions, and
 * getControl is narrowed to IRulerText, so breakpoints and lines are handled through the same line
 * numbers.
 */
package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.action.IRulerBreakpointActions;
import com.ti.ccstudio.scripting.ui.control.IRulerText;
import com.ti.ccstudio.scripting.ui.view.IView;

public interface IDisassemblyView extends IView, IRulerBreakpointActions {
    String ID = "org.eclipse.cdt.dsf.debug.ui.disassembly.view";
    String ACTION_ADDRESS_TEXT_VT = "ComboBoxAction";
    String TOGGLE_TO_MIXED_MODE_VT = "<regexp>Show Source";
    String GO_TO_PROGRAM_COUNTER_VT = "<regexp>.*Go to Current Program Counter.*";

    String PROPERTIES_CM = "Breakpoint Properties...";
    String TOGGLE_BREAKPOINT_CM = "Toggle Breakpoint";
    String NEW_BREAKPOINT_CM = "Breakpoint (Code Composer Studio)/Breakpoint";
    String NEW_HWBREAKPOINT_CM = "Breakpoint (Code Composer Studio)/Hardware Breakpoint";
    /**
     * One pattern covers both states of the item, matching Enable Breakpoint as well as Disable
     * Breakpoint.
     */
    String DISABLE_ENABLE_BREAKPOINT_CM = "<regexp>.*(Enable|Disable).*Breakpoint";
    String CONFIGURE_CM = "Configure...";

    String SELECT_ALL_CM = "Select All";
    String COPY_CM = "Copy";

    /**
     * The alternation accepts either capitalisation, Run To Line or Run to Line.
     */
    String RUN_TO_LINE_CM = "<regexp>.*Run To Line.*|.*Run to Line.*";
    String MOVE_TO_LINE_CM = "<regexp>.*Move To Line.*";
    String RESUME_AT_LINE_CM = "<regexp>.*Resume At Line.*";

    String DISASSEMBLY_STYLE_CM = "Disassembly Style...";
    String SHOW_ADDRESSES_CM = "Show Addresses";
    String GO_TO_PC_CM = "Go to Program Counter";

    /**
     * Narrows getControl to IRulerText, the text-with-ruler control that the inherited ruler
     * breakpoint actions and the line-number methods below work on.
     */
    @Override
    IRulerText getControl() throws ScriptingException;

    /**
     * Set the address with an atoi, also checks for disassembly with scripting
     * language
     */
    void setAddress(String address) throws ScriptingException;

    void setMixedMode(boolean b) throws ScriptingException;

    /**
     * Returns the text from the address text field
     */
    String getAddressText() throws ScriptingException;

    /**
     * Sets the address with an atoi
     */
    void setAddressWithOutWaiting(String address) throws ScriptingException;

    void selectAll() throws ScriptingException;

    String copySelectionToClipboard() throws ScriptingException;

    int getCurrentLineOfExecution() throws ScriptingException;

    void setAddressColumnVisible(boolean b) throws ScriptingException;

    void goToPCLocation() throws ScriptingException;

    void runToLine(int lineNumber, boolean laterMainFunc) throws ScriptingException;

    void moveToLine(int lineNumber) throws ScriptingException;

    void resumeAtLine(int lineNumber) throws ScriptingException;

    String getFullLine(int lineNumber) throws ScriptingException;

    /**
     * getAddressOnLine and getLineNumber look up in opposite directions: one goes from line to
     * address, the other from address to line.
     */
    String getAddressOnLine(int lineNumber) throws ScriptingException;

    int getLineNumber(String address) throws ScriptingException;

    int getLineCount() throws ScriptingException;

    void waitUntilTextAppears(String expected) throws ScriptingException;

    void waitUntilLineHasText(int lineNumber, String expected) throws ScriptingException;
}
