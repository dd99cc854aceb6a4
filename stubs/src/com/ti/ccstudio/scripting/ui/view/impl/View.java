// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.*;
import com.ti.ccstudio.scripting.ui.action.*;
import com.ti.ccstudio.scripting.ui.action.impl.ItemAction;
import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.internal.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import java.util.List;
import org.eclipse.jface.action.*;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;

public class View implements IView {
    protected IViewPart fViewPart;
    protected IWorkbenchWindow fWorkbenchWindow;
    IWorkbenchPart fPart;

    public View(IViewPart viewPart, String id, IWorkbenchWindow window) {
        fViewPart = viewPart;
        fPart = viewPart;
        fWorkbenchWindow = window;
    }

    private Composite composite() throws Exception {
        return (Composite) SWTAccessor.invoke(SWTAccessor.invoke(fPart.getSite(), "getModel"), "getWidget");
    }

    public IControl getControl() throws ScriptingException {
        return new com.ti.ccstudio.scripting.ui.control.impl.Composite(SafeRunnable.sync(this::composite), this);
    }

    public void activate() throws ScriptingException {
        SafeRunnable.sync(() -> {
            fPart.getSite().getPage().activate(fPart);
            return null;
        });
    }

    public IToolbarAction getToolbarAction(String path) throws ScriptingException {
        return ItemAction.findTool(() -> List.of(
                ((ToolBarManager) fViewPart.getViewSite().getActionBars().getToolBarManager()).getControl()), path);
    }

    public IMenuAction getMenuAction(String path) throws ScriptingException {
        return ItemAction.findMenu(() -> {
            MenuManager manager = (MenuManager) fViewPart.getViewSite().getActionBars().getMenuManager();
            return manager.getMenu() != null ? manager.getMenu() : manager.createContextMenu(composite());
        }, path);
    }

    public IMenuAction getContextMenuAction(String path) throws ScriptingException {
        return ItemAction.findMenu(() -> {
            fPart.setFocus();
            List<Control> controls = ShellUtils.getControls(composite());
            Control focus = Display.getCurrent().getFocusControl();
            if (controls.contains(focus))
                controls.add(0, focus);
            for (Control c : controls)
                if (c.getMenu() != null)
                    return c.getMenu();
            return null;
        }, path);
    }

    public IWorkbenchWindow getWorkbenchWindow() {
        return fWorkbenchWindow;
    }
}
