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

/**
 * A MenuItem or ToolItem, whatever contribution item (JFace action, command, E4 item) made it: running it fires
 * Selection on the widget as a click does.
 */
public class ItemAction implements IToolbarAction {
    private final Item fItem;
    private final List<Menu> fShown;

    private ItemAction(Item item, List<Menu> shown) {
        fItem = item;
        fShown = shown;
    }

    /** Matches the label also without its mnemonics and a trailing accelerator in brackets. */
    private static boolean matches(String label, String pattern) {
        return label != null && (StringUtils.match(label, pattern)
                || StringUtils.match(label.replace("&", "").replaceFirst(" \\([^()]*\\)$", ""), pattern));
    }

    /** The tool item of the ToolBars among controls whose tooltip or text matches; a further path is in its drop-down. */
    public static IToolbarAction findTool(Callable<List<Control>> controls, String path) throws ScriptingException {
        String[] segments = path.split("/", 2);
        String tool = StringUtils.splitPath(segments[0])[0];
        ItemAction action = Waiter.waitFor("tool " + tool, () -> {
            for (Control c : controls.call())
                if (c instanceof ToolBar)
                    for (ToolItem ti : ((ToolBar) c).getItems())
                        if (matches(ti.getToolTipText(), tool) || matches(ti.getText(), tool))
                            return new ItemAction(ti, new ArrayList<>());
            return null;
        });
        return segments.length == 1 ? action : (IToolbarAction) action.getMenuAction(segments[1]);
    }

    /** The item at the path in the menu; each menu is filled (Show) before it is read, and hidden before a run. */
    public static ItemAction findMenu(Callable<Menu> menu, String path) throws ScriptingException {
        String[] segments = StringUtils.splitPath(path);
        return Waiter.waitFor("menu " + path, () -> {
            List<Menu> shown = new ArrayList<>();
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

    /** Runs asynchronously: hides the menus shown, toggles a check item or selects a radio item, fires Selection. */
    public void run() throws ScriptingException {
        fItem.getDisplay().asyncExec(() -> {
            for (int i = fShown.size() - 1; i >= 0; i--)
                fShown.get(i).notifyListeners(SWT.Hide, new Event());
            try {
                if ((fItem.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0)
                    SWTAccessor.invoke(fItem, "setSelection", (fItem.getStyle() & SWT.RADIO) != 0
                            || !(Boolean) SWTAccessor.invoke(fItem, "getSelection"));
            } catch (Exception e) {
                // not reached: menu and tool items have both methods
            }
            fItem.notifyListeners(SWT.Selection, new Event());
        });
    }

    public boolean isEnabled() throws ScriptingException {
        return SafeRunnable.sync(() -> (Boolean) SWTAccessor.invoke(fItem, "isEnabled"));
    }

    public boolean isChecked() throws ScriptingException {
        return SafeRunnable.sync(() -> (Boolean) SWTAccessor.invoke(fItem, "getSelection"));
    }

    /** The entry of the drop-down menu that the JFace action's IMenuCreator makes. */
    public IMenuAction getMenuAction(String path) throws ScriptingException {
        return findMenu(() -> ((ActionContributionItem) fItem.getData()).getAction().getMenuCreator()
                .getMenu(((ToolItem) fItem).getParent()), path);
    }
}
