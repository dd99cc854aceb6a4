// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.control.*;
import com.ti.ccstudio.scripting.ui.internal.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import java.util.*;
import java.util.List;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.*;

/** The finders wait for a node and expand the nodes on its path (firing Expand, on which a viewer adds children). */
public class Tree extends Control implements ITree {
    private final org.eclipse.swt.widgets.Tree fTree;

    public Tree(org.eclipse.swt.widgets.Tree tree, IView view) {
        super(tree, view);
        fTree = tree;
    }

    /** The node at a path (String) or visible row (Integer), or null (UI thread). */
    private TreeItem item(Object pathOrRow) {
        if (pathOrRow instanceof Integer) {
            List<TreeItem> rows = rows(fTree.getItems(), new ArrayList<>(), false);
            return (Integer) pathOrRow < rows.size() ? rows.get((Integer) pathOrRow) : null;
        }
        TreeItem item = null;
        for (String segment : StringUtils.splitPath((String) pathOrRow)) {
            TreeItem[] items = item == null ? fTree.getItems() : expand(item).getItems();
            item = null;
            for (TreeItem it : items)
                if (item == null && StringUtils.match(it.getText(), segment))
                    item = it;
            if (item == null)
                return null;
        }
        return item;
    }

    private TreeItem expand(TreeItem item) {
        if (!item.getExpanded()) {
            Event e = new Event();
            e.item = item;
            fTree.notifyListeners(SWT.Expand, e);
            item.setExpanded(true);
        }
        return item;
    }

    /** Adds the visible nodes in display order; all expands every node first. */
    private List<TreeItem> rows(TreeItem[] items, List<TreeItem> list, boolean all) {
        for (TreeItem it : items) {
            list.add(all ? expand(it) : it);
            if (it.getExpanded())
                rows(it.getItems(), list, all);
        }
        return list;
    }

    private TreeItem select(TreeItem item, boolean addToSelection) {
        if (addToSelection)
            fTree.select(item);
        else
            fTree.setSelection(item);
        Event e = new Event();
        e.item = item;
        fTree.notifyListeners(SWT.Selection, e);
        return item;
    }

    public String getText() throws ScriptingException {
        return SafeRunnable.sync(() -> fTree.getSelectionCount() == 0 ? "" : fTree.getSelection()[0].getText());
    }

    public void selectNodeByName(String name, boolean addToSelection, boolean deep) throws ScriptingException {
        Waiter.waitFor("node " + name, () -> {
            for (TreeItem it : rows(fTree.getItems(), new ArrayList<>(), deep))
                if ((deep || it.getParentItem() == null) && StringUtils.match(it.getText(), name))
                    return select(it, addToSelection);
            return null;
        });
    }

    public String[] getSelectedNodesText() throws ScriptingException {
        return SafeRunnable.sync(() -> Arrays.stream(fTree.getSelection()).map(TreeItem::getText).toArray(String[]::new));
    }

    public void selectNode(String path, boolean addToSelection) throws ScriptingException {
        selectNode((Object) path, addToSelection);
    }

    public void selectNode(int row, boolean addToSelection) throws ScriptingException {
        selectNode((Object) row, addToSelection);
    }

    private void selectNode(Object pathOrRow, boolean addToSelection) throws ScriptingException {
        Waiter.waitFor("node " + pathOrRow, () -> item(pathOrRow) == null ? null : select(item(pathOrRow), addToSelection));
    }

    public void waitUntilNodeHasText(String path, int column, String pattern) throws ScriptingException {
        nodeText(path, column, pattern);
    }

    public void waitUntilNodeHasText(int row, int column, String pattern) throws ScriptingException {
        nodeText(row, column, pattern);
    }

    /** Waits for the node and returns its column's text once it matches pattern. */
    private String nodeText(Object pathOrRow, int column, String pattern) throws ScriptingException {
        return Waiter.waitFor("node " + pathOrRow + " " + pattern, () -> {
            TreeItem it = item(pathOrRow);
            return it != null && StringUtils.match(it.getText(column), pattern) ? it.getText(column) : null;
        });
    }

    public String getFirstNodeText(String path, int column) throws ScriptingException {
        return nodeText(path, column, "<regexp>.*");
    }

    public String getNodeText(int row, int column) throws ScriptingException {
        return SafeRunnable.sync(() -> item(row).getText(column));
    }

    public int getRowCount() throws ScriptingException {
        return SafeRunnable.sync(() -> rows(fTree.getItems(), new ArrayList<>(), false).size());
    }

    /**
     * Selects the node and clicks (MouseDown/Up, button 1) the cell's centre until a control not shown before appears
     * in the tree (the editor), or the cell's text changes (a check-box editor toggled: returns this tree).
     */
    public IControl activateCellEditor(String path, int column, int attempts) throws ScriptingException {
        List<org.eclipse.swt.widgets.Control> before = SafeRunnable.sync(() -> ShellUtils.getControls(fTree));
        selectNode(path, false);
        for (int i = 0; i < attempts; i++) {
            String text = SafeRunnable.sync(() -> {
                String old = item(path).getText(column);
                Rectangle r = item(path).getBounds(column);
                for (int type : new int[] {SWT.MouseDown, SWT.MouseUp}) {
                    Event e = new Event();
                    e.button = 1;
                    e.x = r.x + r.width / 2;
                    e.y = r.y + r.height / 2;
                    fTree.notifyListeners(type, e);
                }
                return old;
            });
            Object[] editor = new Object[1];
            Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
                public boolean check() throws Exception {
                    editor[0] = SafeRunnable.sync(() -> {
                        for (org.eclipse.swt.widgets.Control c : ShellUtils.getControls(fTree))
                            if (!before.contains(c))
                                return c;
                        return text.equals(item(path).getText(column)) ? null : fTree;
                    });
                    return editor[0] != null;
                }

                public void fail() {
                    // click again
                }
            }, 1000);
            if (editor[0] != null)
                return editor[0] == fTree ? this : SWTControlFactory.createScriptingControl((org.eclipse.swt.widgets.Control) editor[0], fView);
        }
        UIScripting.throwException("No cell editor at " + path);
        return null;
    }

    /** True when the cell's value, returned in currentValue[0], is "true" or "false". */
    public boolean isCheckboxPropertyDescriptor(String path, int column, String[] currentValue) throws ScriptingException {
        currentValue[0] = getFirstNodeText(path, column);
        return currentValue[0].equalsIgnoreCase("true") || currentValue[0].equalsIgnoreCase("false");
    }
}
