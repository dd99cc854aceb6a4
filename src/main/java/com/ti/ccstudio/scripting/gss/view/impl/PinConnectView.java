/*
 * Scripts the Pin Connect view through its table and its toolbar and context-menu actions. Pins
 * are found by exact text in column 0. Per-pin calls select that row first so the context-menu
 * entry acts on it, while the "selected" calls use the toolbar on whatever selection exists.
 * Connecting goes through the "Connect Pin" dialog: its file name is filled in, then OK is
 * pressed.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IPinConnectView;
import com.ti.ccstudio.scripting.ui.IDialog;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.action.IMenuAction;
import com.ti.ccstudio.scripting.ui.control.IComposite;
import com.ti.ccstudio.scripting.ui.control.ITable;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.control.impl.Control;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;

/**
 * The Pin Connect view: a table of pins (column 0 the pin, column 1 the connected file).
 */
public class PinConnectView extends View implements IPinConnectView {
    /**
     * The view's first table, looked up on first use and reused after.
     */
    private ITable fTable;

    public PinConnectView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    public ITable getControl() throws ScriptingException {
        if (fTable == null)
            fTable = (ITable) ((IComposite) super.getControl()).findControl(ITable.class);
        return fTable;
    }

    private void select(String pin) throws ScriptingException {
        activate();
        getControl().selectRow(findPin(pin));
    }

    private int findPin(String pin) throws ScriptingException {
        ITable table = getControl();
        // Linear scan; the first row with an equal pin name wins.
        for (int row = 0; row < table.getRowCount(); row++)
            if (table.getCellText(row, 0).equals(pin))
                return row;
        // The return -1 is reached only if throwException returns.
        UIScripting.throwException("Pin " + pin + " not found.");
        return -1;
    }

    private void runConnect(IMenuAction action, String fileName) throws ScriptingException {
        action.run();
        // The dialog is found by its title before its field is filled; the call waits until the
        // dialog closes.
        IDialog dialog = getWorkbenchWindow().waitUntilDialogOpens("Connect Pin");
        ((IText) dialog.findControlByLabel(IText.class, "File name:")).setText(fileName);
        dialog.pressButton("OK");
        dialog.waitUntilClosed();
    }

    public void startHelpContent() throws ScriptingException {
        UIScripting.log();
        activate();
        getToolbarAction(HELP_VT).run();
    }

    public void connectSelectedPinToFile(String fileName) throws ScriptingException {
        UIScripting.log();
        activate();
        runConnect(getToolbarAction(CONNECT_VT), fileName);
    }

    public void connect(String pin, String fileName) throws ScriptingException {
        UIScripting.log();
        select(pin);
        runConnect(getContextMenuAction(CONNECT_CM), fileName);
    }

    public void disconnectSelectedPin() throws ScriptingException {
        UIScripting.log();
        activate();
        // No dialog and no wait follow.
        getToolbarAction(DISCONNECT_VT).run();
    }

    public void disconnect(String pin) throws ScriptingException {
        UIScripting.log();
        select(pin);
        getContextMenuAction(DISCONNECT_CM).run();
    }

    public String getFilenameOfPin(String pin) throws ScriptingException {
        UIScripting.log();
        return getControl().getCellText(findPin(pin), 1);
    }

    public void selectAllPins() throws ScriptingException {
        UIScripting.log();
        activate();
        Table table = (Table) ((Control) getControl()).getSWTControl();
        SafeRunnable.sync(() -> {
            // SWT's programmatic selectAll fires no event, so a Selection event is sent by hand so
            // the view sees the new selection.
            table.selectAll();
            table.notifyListeners(SWT.Selection, new Event());
            return null;
        });
    }
}
