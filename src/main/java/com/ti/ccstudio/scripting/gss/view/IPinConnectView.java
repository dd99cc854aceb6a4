/*
 * Defines the scripting operations of the Pin Connect view, which links pins to files. A table
 * control lists the pins, and methods connect, disconnect, query and select them.
 */
package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.ITable;
import com.ti.ccstudio.scripting.ui.view.IView;

public interface IPinConnectView extends IView {
    String ID = "com.ti.ccstudio.pinconnect.ui.PinConnectView";
    String HELP_VT = "Help";
    String CONNECT_VT = "Connect";
    String DISCONNECT_VT = "Disconnect";
    String CONNECT_CM = "Connect";
    String DISCONNECT_CM = "Disconnect";

    @Override
    ITable getControl() throws ScriptingException;

    void startHelpContent() throws ScriptingException;

    void connectSelectedPinToFile(String fileName) throws ScriptingException;

    /**
     * connect and disconnect name the pin directly, while the selected-pin variants act on
     * whichever row a prior selection left chosen.
     */
    void connect(String pin, String fileName) throws ScriptingException;

    void disconnectSelectedPin() throws ScriptingException;

    void disconnect(String pin) throws ScriptingException;

    String getFilenameOfPin(String pin) throws ScriptingException;

    void selectAllPins() throws ScriptingException;
}
