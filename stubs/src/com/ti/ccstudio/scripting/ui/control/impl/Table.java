// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.ITable;
import com.ti.ccstudio.scripting.ui.internal.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TableItem;

public class Table extends Control implements ITable {
    private final org.eclipse.swt.widgets.Table fTable;

    public Table(org.eclipse.swt.widgets.Table table, IView view) {
        super(table, view);
        fTable = table;
    }

    public void setChecked(String item, boolean checked) throws ScriptingException {
        Waiter.waitFor("row " + item, () -> {
            for (TableItem it : fTable.getItems())
                if (StringUtils.match(it.getText(), item)) {
                    if (it.getChecked() != checked) {
                        it.setChecked(checked);
                        fire(SWT.Selection, it, SWT.CHECK);
                    }
                    return it;
                }
            return null;
        });
    }

    public void selectRow(int row) throws ScriptingException {
        SafeRunnable.sync(() -> {
            fTable.setSelection(row);
            return fire(SWT.Selection, fTable.getItem(row), 0);
        });
    }

    public int getRowCount() throws ScriptingException {
        return SafeRunnable.sync(() -> fTable.getItemCount());
    }

    public String getCellText(int row, int column) throws ScriptingException {
        return SafeRunnable.sync(() -> fTable.getItem(row).getText(column));
    }
}
