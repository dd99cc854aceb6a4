// Plain stand-in for the host IDE's debugger status bars (not served by any registry): a status-line tool bar.
package com.ti.ccstudio.debug.ui.targetStatus.statusBar;

import com.ti.ccstudio.debug.sim.SimTarget;

import java.util.function.Function;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * A status bar in the window's status line: a ToolBar whose first item holds a Composite, whose first child is the
 * Composite of the indicator CLabels, one per live simulated CPU (data KEY = KEY + ":" + CPU name), re-made on every
 * debug event.
 */
public class CCSStatusBar extends ContributionItem
{
    private static final String KEY = "com.ti.ccstudio.debug.ui.targertStatusIndicator";
    private final Function<SimTarget, String> fText;
    private ToolBar fToolBar;

    public CCSStatusBar(String id, Function<SimTarget, String> text)
    {
        super(id);
        fText = text;
    }

    /**
     * @return the window's status bar with the id, added to its status line when it has none yet
     */
    public static CCSStatusBar getStatusBar(WorkbenchWindow window, String id, Function<SimTarget, String> text)
    {
        StatusLineManager manager = window.getStatusLineManager();
        CCSStatusBar bar = (CCSStatusBar) manager.find(id);
        if (bar == null)
        {
            bar = new CCSStatusBar(id, text);
            manager.add(bar);
            manager.update(true);
            DebugPlugin.getDefault().addDebugEventListener(
                events -> window.getWorkbench().getDisplay().asyncExec(() -> manager.update(true)));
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
        Composite labels = new Composite(outer, SWT.NONE);
        labels.setLayout(new FillLayout());
        for (IDebugTarget target : DebugPlugin.getDefault().getLaunchManager().getDebugTargets())
        {
            if (target instanceof SimTarget t && !t.isTerminated())
            {
                CLabel label = new CLabel(labels, SWT.NONE);
                label.setText(fText.apply(t));
                label.setData(KEY, KEY + ":" + t.getName());
            }
        }
        item.setControl(outer);
        item.setWidth(Math.max(outer.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, 16)); // GTK warns when narrower
    }

    /** @return the tool bar, null before the status line has shown it */
    public ToolBar getToolBar()
    {
        return fToolBar;
    }
}
