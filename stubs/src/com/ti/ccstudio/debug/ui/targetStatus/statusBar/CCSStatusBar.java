// Plain stand-in for the host IDE's debugger status bars (not served by any registry): a status-line tool bar.
package com.ti.ccstudio.debug.ui.targetStatus.statusBar;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * A status bar in the window's status line: a ToolBar whose first item holds a Composite, whose first child is the
 * Composite of the indicator CLabels (each with data "com.ti.ccstudio.debug.ui.targertStatusIndicator" =
 * "com.ti.ccstudio.debug.ui.targertStatusIndicator:" + its id).
 */
public class CCSStatusBar extends ContributionItem
{
    private ToolBar fToolBar;

    public CCSStatusBar(String id)
    {
        super(id);
    }

    /**
     * @return the window's status bar with the id, added to its status line when it has none yet
     */
    public static CCSStatusBar getStatusBar(WorkbenchWindow window, String id)
    {
        StatusLineManager manager = window.getStatusLineManager();
        CCSStatusBar bar = (CCSStatusBar) manager.find(id);
        if (bar == null)
        {
            bar = new CCSStatusBar(id);
            manager.add(bar);
            manager.update(true);
        }
        return bar;
    }

    /** Creates the tool bar; the status line calls it again (on a new parent) at each full update. */
    @Override
    public void fill(Composite parent)
    {
        fToolBar = new ToolBar(parent, SWT.FLAT);
        ToolItem item = new ToolItem(fToolBar, SWT.SEPARATOR);
        Composite outer = new Composite(fToolBar, SWT.NONE);
        outer.setLayout(new FillLayout());
        new Composite(outer, SWT.NONE).setLayout(new FillLayout());
        item.setControl(outer);
        item.setWidth(outer.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
    }

    /** @return the tool bar, null before the status line has shown it */
    public ToolBar getToolBar()
    {
        return fToolBar;
    }
}
