/*
 * Automates program and symbol loading by driving the window's Run/Load menu entries and their
 * dialogs. Each public load method logs, then calls load with a menu path and a dialog title. load
 * runs the menu action, waits for the dialog with that title, types the file name and, for
 * symbols, the two offsets. It then presses OK and waits for the dialog to close, so the next call
 * starts with no load dialog open.
 */
package com.ti.ccstudio.scripting.gss.service.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.IDebugService;
import com.ti.ccstudio.scripting.ui.IDialog;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.internal.Waiter;

/**
 * Drives the Run/Load main menu entries and their dialogs.
 */
public class DebugService implements IDebugService {
    private IWorkbenchWindow fWorkbenchWindow;

    public DebugService(IWorkbenchWindow wb) {
        fWorkbenchWindow = wb;
    }

    public void loadProgram(String fileName) throws ScriptingException {
        UIScripting.log();
        load(LOAD_PROGRAM_MM, LOAD_PROGRAM_DLG, fileName);
    }

    public void loadSymbols(String fileName, int codeOffset, int dataOffset) throws ScriptingException {
        UIScripting.log();
        // Offsets are typed as decimal text: a codeOffset of 4096 becomes "4096".
        load(LOAD_SYMBOLS_MM, LOAD_SYMBOLS_DLG, fileName, "" + codeOffset, "" + dataOffset);
    }

    public void addSymbols(String fileName, int codeOffset, int dataOffset) throws ScriptingException {
        UIScripting.log();
        load(ADD_SYMBOLS_MM, ADD_SYMBOLS_DLG, fileName, "" + codeOffset, "" + dataOffset);
    }

    /** Removes all symbols loaded into the active debug context. */
    public void removeAllSymbols() throws ScriptingException {
        UIScripting.log();
        fWorkbenchWindow.getMenuAction(REMOVE_ALL_SYMBOLS_MM).run();
        Waiter.waitUntilUIUpdates();
    }

    /** Runs the menu entry, fills its dialog's program file and offsets (code, data; if given) and presses OK. */
    private void load(String menuPath, String title, String fileName, String... offsets) throws ScriptingException {
        fWorkbenchWindow.getMenuAction(menuPath).run();
        IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens(title);
        ((IText) dialog.findControlByLabel(IText.class, "Program file")).setText(fileName);
        // Program loads pass no offsets, and symbol loads always pass exactly two, code first and
        // then data.
        if (offsets.length > 0) {
            ((IText) dialog.findControlByLabel(IText.class, "Code offset")).setText(offsets[0]);
            ((IText) dialog.findControlByLabel(IText.class, "Data offset")).setText(offsets[1]);
        }
        dialog.pressButton("OK");
        dialog.waitUntilClosed();
    }
}
