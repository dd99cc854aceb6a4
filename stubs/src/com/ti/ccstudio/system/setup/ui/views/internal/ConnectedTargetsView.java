// Plain stand-in for the host IDE's Connected Targets view (not served by any registry): probes of a plain file.
package com.ti.ccstudio.system.setup.ui.views.internal;

import com.ti.ccstudio.debug.sim.SimLaunchDelegate;
import java.io.IOException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.part.ViewPart;

/** Probes table; "Refresh" re-reads, "Debug" launches each launching probe's project, "Clear All Probe Settings". */
public class ConnectedTargetsView extends ViewPart
{
    private ConnectedProbesData fProbesData;
    private Table fTable;

    @Override
    public void createPartControl(Composite parent)
    {
        fTable = new Table(parent, SWT.SINGLE | SWT.FULL_SELECTION);
        fTable.setHeaderVisible(true);
        for (String column : new String[] {"ID", "Type", "Serial Number"})
        {
            TableColumn c = new TableColumn(fTable, SWT.NONE);
            c.setText(column);
            c.setWidth(150);
        }
        IToolBarManager toolBar = getViewSite().getActionBars().getToolBarManager();
        toolBar.add(new Action("Refresh")
        {
            @Override
            public void run()
            {
                refresh();
            }
        });
        toolBar.add(new Action("Debug")
        {
            @Override
            public void run()
            {
                try
                {
                    for (ConnectedProbeData probe : fProbesData.getConnectedData())
                    {
                        if (probe.isLaunching())
                        {
                            SimLaunchDelegate.launch(ResourcesPlugin.getWorkspace().getRoot()
                                .getProject(probe.getAssociatedProject()), null);
                        }
                    }
                }
                catch (CoreException e)
                {
                    throw new RuntimeException(e);
                }
            }
        });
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
     * Makes the selected probe identify itself (UI thread): the simulated probe reports it in the content description.
     *
     * @param waitForCompletion whether to return only when done (the simulated probe is done at once)
     */
    public void identifySelectedProbe(boolean waitForCompletion)
    {
        ConnectedProbeData probe = fProbesData.getConnectedData().get(fTable.getSelectionIndex());
        setContentDescription("Identified " + probe.getProbeType() + " " + probe.getSerialNumber());
    }

    @Override
    public void setFocus()
    {
        fTable.setFocus();
    }
}
