// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.action.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.SWTAccessor;
import com.ti.ccstudio.scripting.ui.action.*;
import com.ti.ccstudio.scripting.ui.internal.*;
import java.util.*;
import java.util.List;
import java.util.concurrent.Callable;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;

public class ItemAction implements IToolbarAction {
    private final Item fItem;
    private final List<Menu> fShown;

    private ItemAction(Item item, List<Menu> shown) {
        fItem = item;
        fShown = shown;
    }

    private static boolean matches(String label, String pattern) {
        return label != null && (StringUtils.match(label, pattern)
                || StringUtils.match(label.replace("&", "").replaceFirst("\\s*\\([^()]*\\)$", ""), pattern));
    }

    public static IToolbarAction findTool(Callable<List<Control>> controls, String path) throws ScriptingException {
        String[] segments = path.split("/", 2);
        String tool = segments[0].replace("<fs>", "/");
        ItemAction action = Waiter.waitFor("tool " + tool, () -> {
            for (Control c : controls.call())
                if (c instanceof ToolBar tb)
                    for (ToolItem ti : tb.getItems())
                        if (matches(ti.getToolTipText(), tool) || matches(ti.getText(), tool))
                            return new ItemAction(ti, List.of());
            return null;
        });
        return segments.length == 1 ? action : action.getMenuAction(segments[1]);
    }

    public static ItemAction findMenu(Callable<Menu> menu, String path) throws ScriptingException {
        String[] segments = StringUtils.splitPath(path);
        return Waiter.waitFor("menu " + path, () -> {
            List<Menu> shown = new ArrayList<>();
            while (Display.getCurrent().readAndDispatch()); // a menu rebuilt on show disposes its old copy
            Menu m = menu.call();
            for (int i = 0; m != null; i++) {
                if ((m.getStyle() & SWT.BAR) == 0) {
                    m.notifyListeners(SWT.Show, new Event());
                    shown.add(m);
                }
                MenuItem found = null;
                for (MenuItem mi : m.getItems())
                    if (found == null && matches(mi.getText(), segments[i]))
                        found = mi;
                if (found == null || i == segments.length - 1)
                    return found == null ? null : new ItemAction(found, shown);
                m = found.getMenu();
            }
            return null;
        });
    }

    public void run() throws ScriptingException {
        SafeRunnable.sync(() -> (fItem.getStyle() & (SWT.CHECK | SWT.RADIO)) == 0 ? null
                : SWTAccessor.invoke(fItem, "setSelection", (fItem.getStyle() & SWT.RADIO) != 0 || !isChecked()));
        fItem.getDisplay().asyncExec(() -> {
            for (int i = fShown.size() - 1; i >= 0; i--)
                fShown.get(i).notifyListeners(SWT.Hide, new Event());
            fItem.notifyListeners(SWT.Selection, new Event());
        });
        Waiter.waitUntilUIUpdates(); // runs after the entry, or inside the event loop of a dialog it opened
    }

    public boolean isEnabled() throws ScriptingException {
        return SafeRunnable.sync(() -> (Boolean) SWTAccessor.invoke(fItem, "isEnabled"));
    }

    public boolean isChecked() throws ScriptingException {
        return SafeRunnable.sync(() -> (Boolean) SWTAccessor.invoke(fItem, "getSelection"));
    }

    public ItemAction getMenuAction(String path) throws ScriptingException {
        return findMenu(() -> ((ActionContributionItem) fItem.getData()).getAction().getMenuCreator()
                .getMenu(((ToolItem) fItem).getParent()), path);
    }
}
