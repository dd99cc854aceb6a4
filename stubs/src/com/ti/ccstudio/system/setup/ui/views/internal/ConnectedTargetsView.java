// Plain stand-in for the host IDE's Connected Targets view (not served by any registry): probes of a plain file.
package com.ti.ccstudio.system.setup.ui.views.internal;

import java.io.IOException;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.part.ViewPart;

/**
 * The connected probes in a table (ID, Type, Serial Number) over a status label; toolbar "Refresh" re-reads them,
 * view menu "Clear All Probe Settings" clears their project and debug settings.
 */
public class ConnectedTargetsView extends ViewPart
{
    private ConnectedProbesData fProbesData;
    private Table fTable;
    private Label fStatus;

    @Override
    public void createPartControl(Composite parent)
    {
        parent.setLayout(new GridLayout());
        fTable = new Table(parent, SWT.SINGLE | SWT.FULL_SELECTION);
        fTable.setHeaderVisible(true);
        fTable.setLayoutData(new GridData(GridData.FILL_BOTH));
        for (String column : new String[] {"ID", "Type", "Serial Number"})
        {
            TableColumn c = new TableColumn(fTable, SWT.NONE);
            c.setText(column);
            c.setWidth(150);
        }
        fStatus = new Label(parent, SWT.NONE);
        fStatus.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Action refresh = new Action("Refresh")
        {
            @Override
            public void run()
            {
                refresh();
            }
        };
        refresh.setToolTipText("Refresh");
        getViewSite().getActionBars().getToolBarManager().add(refresh);
        getViewSite().getActionBars().getMenuManager().add(new Action("Clear All Probe Settings")
        {
            @Override
            public void run()
            {
                for (ConnectedProbeData probe : fProbesData.getConnectedData())
                {
                    probe.setAssociatedProject(null);
                    probe.setLaunching(false);
                }
            }
        });
        refresh();
    }

    /** Re-reads the connected probes and shows them. */
    private void refresh()
    {
        try
        {
            fProbesData = new ConnectedProbesData();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        fTable.removeAll();
        for (ConnectedProbeData probe : fProbesData.getConnectedData())
        {
            new TableItem(fTable, SWT.NONE).setText(new String[] {String.valueOf(probe.getProbeID()),
                probe.getProbeType(), probe.getSerialNumber()});
        }
    }

    public ConnectedProbesData getProbesData()
    {
        return fProbesData;
    }

    /** Selects the probe in the row (UI thread). */
    public void selectProbe(int row)
    {
        fTable.setSelection(row);
    }

    /**
     * Makes the selected probe identify itself (UI thread): the simulated probe reports it in the status label.
     *
     * @param waitForCompletion whether to return only when done (the simulated probe is done at once)
     */
    public void identifySelectedProbe(boolean waitForCompletion)
    {
        ConnectedProbeData probe = fProbesData.getConnectedData().get(fTable.getSelectionIndex());
        fStatus.setText("Identified " + probe.getProbeType() + " " + probe.getSerialNumber());
    }

    @Override
    public void setFocus()
    {
        fTable.setFocus();
    }
}
