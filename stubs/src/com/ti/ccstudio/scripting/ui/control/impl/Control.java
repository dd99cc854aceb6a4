// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.SWTAccessor;
import com.ti.ccstudio.scripting.ui.control.*;
import com.ti.ccstudio.scripting.ui.internal.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;

public class Control implements IControl {
    protected final org.eclipse.swt.widgets.Control fControl;
    protected final IView fView;

    public Control(org.eclipse.swt.widgets.Control control, IView view) {
        fControl = control;
        fView = view;
    }

    public org.eclipse.swt.widgets.Control getSWTControl() {
        return fControl;
    }

    public String getText() throws ScriptingException {
        return SafeRunnable.sync(() -> (String) SWTAccessor.invoke(fControl, "getText"));
    }

    public boolean isEnabled() throws ScriptingException {
        return SafeRunnable.sync(fControl::isEnabled);
    }

    public void executeTraverseCommand() throws ScriptingException {
        SafeRunnable.sync(() -> {
            fire(SWT.Traverse, null, SWT.TRAVERSE_RETURN);
            return fControl.isDisposed() ? null : fire(SWT.DefaultSelection, null, 0);
        });
    }

    Event fire(int type, Item item, int detail) {
        Event e = new Event();
        e.item = item;
        e.detail = detail;
        e.doit = true;
        fControl.notifyListeners(type, e);
        return e;
    }

    public static class Text extends Control implements IText {
        public Text(org.eclipse.swt.widgets.Control text, IView view) {
            super(text, view);
        }

        public void setText(String text) throws ScriptingException {
            SafeRunnable.sync(() -> SWTAccessor.invoke(fControl, "setText", text));
        }
    }

    public static class Combo extends Text implements ICombo {
        public Combo(org.eclipse.swt.widgets.Control combo, IView view) {
            super(combo, view);
        }

        public void selectItem(String item) throws ScriptingException {
            Waiter.waitFor("item " + item, () -> {
                String[] items = getItems();
                for (int i = 0; i < items.length; i++)
                    if (StringUtils.match(items[i], item)) {
                        SWTAccessor.invoke(fControl, "select", i);
                        return fire(SWT.Selection, null, 0);
                    }
                return null;
            });
        }

        public String[] getItems() throws ScriptingException {
            return SafeRunnable.sync(() -> (String[]) SWTAccessor.invoke(fControl, "getItems"));
        }
    }

    public static class Button extends Control implements IButton {
        private final org.eclipse.swt.widgets.Button fButton;

        public Button(org.eclipse.swt.widgets.Button button, IView view) {
            super(button, view);
            fButton = button;
        }

        public void click() {
            fControl.getDisplay().asyncExec(() -> fire(SWT.Selection, null, 0));
        }

        public void setChecked(boolean checked) throws ScriptingException {
            SafeRunnable.sync(() -> {
                if (fButton.getSelection() != checked) {
                    fButton.setSelection(checked);
                    fire(SWT.Selection, null, 0);
                }
                return null;
            });
        }
    }

    public static class Table extends Control implements ITable {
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
            return SafeRunnable.sync(fTable::getItemCount);
        }

        public String getCellText(int row, int column) throws ScriptingException {
            return SafeRunnable.sync(() -> fTable.getItem(row).getText(column));
        }
    }
}
