// Plain stand-in for the host IDE's Breakpoints view additions (not served by any registry): actions, columns, page.
package com.ti.ccstudio.debug.internal.ui.breakpoint.actions;

import com.ti.ccstudio.debug.internal.breakpoint.CCSBreakpoint;
import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.*;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.internal.ui.viewers.model.provisional.*;
import org.eclipse.debug.internal.ui.viewers.provisional.AbstractColumnPresentation;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.*;
import org.eclipse.ui.dialogs.PropertyPage;

/** "New Breakpoint", "Show Full Paths", the Breakpoint and Address columns, and the properties page (name/value tree). */
public class BreakpointsViewAdditions extends PropertyPage implements IViewActionDelegate, IAdapterFactory,
        IColumnPresentationFactory {
    private Tree fTree;

    public void run(IAction action) {
        IBreakpointManager m = DebugPlugin.getDefault().getBreakpointManager();
        if (action.getStyle() == IAction.AS_CHECK_BOX) {
            CCSBreakpoint.fFullPaths = action.isChecked();
            for (IBreakpoint b : m.getBreakpoints())
                m.fireBreakpointChanged(b);
            return;
        }
        InputDialog d = new InputDialog(null, "New Breakpoint", "Location:", NewBreakpointContextProvider.fLocation,
                null);
        try {
            if (d.open() == 0)
                new CCSBreakpoint(ResourcesPlugin.getWorkspace().getRoot(),
                        NewBreakpointContextProvider.fLocation = d.getValue(), false);
        } catch (CoreException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Control createContents(Composite parent) {
        IMarker m = ((IBreakpoint) getElement()).getMarker();
        fTree = new Tree(parent, SWT.FULL_SELECTION);
        new TreeColumn(fTree, 0).setWidth(100);
        new TreeColumn(fTree, 0).setWidth(300);
        new TreeItem(fTree, 0).setText(new String[] {"Enabled", "" + m.getAttribute(IBreakpoint.ENABLED, false)});
        new TreeItem(fTree, 0).setText(new String[] {"Location", m.getAttribute(CCSBreakpoint.LOCATION, "")});
        fTree.addListener(SWT.MouseDown, e -> {
            TreeItem item = fTree.getItem(new Point(e.x, e.y));
            if (item == fTree.getItem(0))
                item.setText(1, "" + !Boolean.parseBoolean(item.getText(1)));
            else if (item != null) {
                Text text = new Text(fTree, 0);
                text.setText(item.getText(1));
                text.setBounds(item.getBounds(1));
                text.addListener(SWT.DefaultSelection, f -> item.setText(1, text.getText()));
            }
        });
        return fTree;
    }

    public boolean performOk() {
        try {
            ((IBreakpoint) getElement()).getMarker().setAttributes(
                    new String[] {IBreakpoint.ENABLED, CCSBreakpoint.LOCATION},
                    new Object[] {Boolean.valueOf(fTree.getItem(0).getText(1)), fTree.getItem(1).getText(1)});
            return true;
        } catch (CoreException e) {
            setErrorMessage(e.getMessage());
            return false;
        }
    }

    public void init(IViewPart view) {}
    public void selectionChanged(IAction action, ISelection selection) {}
    public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) { return adapterType.cast(this); }
    public Class<?>[] getAdapterList() { return new Class<?>[] {IColumnPresentationFactory.class}; }
    public String getColumnPresentationId(IPresentationContext context, Object element) { return "Breakpoints"; }

    public IColumnPresentation createColumnPresentation(IPresentationContext context, Object element) {
        return new AbstractColumnPresentation() {
            public String[] getAvailableColumns() { return new String[] {"Breakpoint", "Address"}; }
            public String[] getInitialColumns() { return new String[] {"Breakpoint"}; }
            public String getHeader(String id) { return id; }
            public String getId() { return "Breakpoints"; }
            public boolean isOptional() { return false; }
        };
    }
}
