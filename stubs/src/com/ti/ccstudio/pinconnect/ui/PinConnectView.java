// Plain stand-in for the host IDE's Pin Connect view (not served by any registry): a fixed list of target pins.
package com.ti.ccstudio.pinconnect.ui;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.part.ViewPart;

/**
 * The target's pins (Pin) and the file connected to each (File); toolbar "Help", "Connect" (asks for the file of the
 * selected pins), "Disconnect", the last two also in the table's context menu.
 */
public class PinConnectView extends ViewPart
{
    /**
     * Shows a table of four fixed pins with an empty File cell. Connect stays disabled until rows
     * are selected, then writes one entered file name into the File cell of every selected row.
     * Disconnect empties that cell. Both actions only change the displayed text.
     */
    private Table fTable;

    @Override
    public void createPartControl(Composite parent)
    {
        fTable = new Table(parent, SWT.MULTI | SWT.FULL_SELECTION);
        fTable.setHeaderVisible(true);
        for (String column : new String[] {"Pin", "File"})
        {
            TableColumn c = new TableColumn(fTable, SWT.NONE);
            c.setText(column);
            c.setWidth(150);
        }
        for (String pin : new String[] {"GPIO0", "GPIO1", "GPIO2", "XRSn"})
        {
            new TableItem(fTable, SWT.NONE).setText(new String[] {pin, ""});
        }
        Action connect = new Action("Connect")
        {
            @Override
            public void run()
            {
                InputDialog dialog = new InputDialog(fTable.getShell(), "Connect Pin", "File name:", "", null);
                if (dialog.open() == Window.OK)
                {
                    for (TableItem item : fTable.getSelection())
                    {
                        item.setText(1, dialog.getValue());
                    }
                }
            }
        };
        connect.setEnabled(false);
        fTable.addListener(SWT.Selection, e -> connect.setEnabled(fTable.getSelectionCount() > 0));
        Action disconnect = new Action("Disconnect")
        {
            @Override
            public void run()
            {
                for (TableItem item : fTable.getSelection())
                {
                    item.setText(1, "");
                }
            }
        };
        IToolBarManager toolBar = getViewSite().getActionBars().getToolBarManager();
        toolBar.add(new Action("Help")
        {
            @Override
            public void run()
            {
                MessageDialog.openInformation(fTable.getShell(), "Pin Connect Help",
                    "Connect: the selected pins read their values from a file. Disconnect: they no longer do.");
            }
        });
        toolBar.add(connect);
        toolBar.add(disconnect);
        MenuManager menu = new MenuManager();
        menu.add(connect);
        menu.add(disconnect);
        fTable.setMenu(menu.createContextMenu(fTable));
    }

    @Override
    public void setFocus()
    {
        fTable.setFocus();
    }
}
