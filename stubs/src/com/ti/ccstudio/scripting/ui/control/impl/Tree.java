// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.*;
import com.ti.ccstudio.scripting.ui.internal.*;
import com.ti.ccstudio.scripting.ui.view.IView;
import java.util.*;
import java.util.List;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.*;

public class Tree extends Control implements ITree {
    private final org.eclipse.swt.widgets.Tree fTree;

    public Tree(org.eclipse.swt.widgets.Tree tree, IView view) {
        super(tree, view);
        fTree = tree;
    }

    private TreeItem item(Object pathOrRow) {
        if (pathOrRow instanceof Integer row) {
            List<TreeItem> rows = rows(fTree.getItems(), false);
            return row < rows.size() ? rows.get(row) : null;
        }
        TreeItem item = null;
        for (String segment : StringUtils.splitPath((String) pathOrRow))
            if ((item = Arrays.stream(item == null ? fTree.getItems() : expand(item).getItems())
                    .filter(it -> StringUtils.match(it.getText(), segment)).findFirst().orElse(null)) == null)
                return null;
        return item;
    }

    private TreeItem expand(TreeItem item) {
        if (!item.getExpanded()) {
            fire(SWT.Expand, item, 0);
            item.setExpanded(true);
        }
        return item;
    }

    private List<TreeItem> rows(TreeItem[] items, boolean all) {
        List<TreeItem> list = new ArrayList<>();
        for (TreeItem it : items) {
            list.add(all ? expand(it) : it);
            if (it.getExpanded())
                list.addAll(rows(it.getItems(), all));
        }
        return list;
    }

    private TreeItem select(TreeItem item, boolean addToSelection) {
        if (addToSelection)
            fTree.select(item);
        else
            fTree.setSelection(item);
        fire(SWT.Selection, item, 0);
        return item;
    }

    public void selectNodeByName(String name, boolean addToSelection, boolean deep) throws ScriptingException {
        Waiter.waitFor("node " + name, () -> {
            for (TreeItem it : rows(fTree.getItems(), deep))
                if ((deep || it.getParentItem() == null) && StringUtils.match(it.getText(), name))
                    return select(it, addToSelection);
            return null;
        });
    }

    public String[] getSelectedNodesText() throws ScriptingException {
        return SafeRunnable.sync(() -> Arrays.stream(fTree.getSelection()).map(TreeItem::getText).toArray(String[]::new));
    }

    public void selectNode(String path, boolean addToSelection) throws ScriptingException {
        Waiter.waitFor("node " + path, () -> item(path) == null ? null : select(item(path), addToSelection));
    }

    public void selectNode(int row, boolean addToSelection) throws ScriptingException {
        Waiter.waitFor("row " + row, () -> item(row) == null ? null : select(item(row), addToSelection));
    }

    public void waitUntilNodeHasText(String path, int column, String pattern) throws ScriptingException {
        nodeText(path, column, pattern);
    }

    public void waitUntilNodeHasText(int row, int column, String pattern) throws ScriptingException {
        nodeText(row, column, pattern);
    }

    public String getFirstNodeText(String path, int column) throws ScriptingException {
        return SafeRunnable.sync(() -> item(path) == null ? null : item(path).getText(column));
    }

    public String getNodeText(int row, int column) throws ScriptingException {
        return SafeRunnable.sync(() -> item(row).getText(column));
    }

    public int getRowCount() throws ScriptingException {
        return SafeRunnable.sync(() -> rows(fTree.getItems(), false).size());
    }

    private String nodeText(Object pathOrRow, int column, String pattern) throws ScriptingException {
        return Waiter.waitFor("node " + pathOrRow + " " + pattern, () -> {
            TreeItem it = item(pathOrRow);
            return it != null && StringUtils.match(it.getText(column), pattern) ? it.getText(column) : null;
        });
    }

    public IControl activateCellEditor(String path, int column, int attempts) throws ScriptingException {
        var before = SafeRunnable.sync(() -> ShellUtils.getControls(fTree));
        selectNode(path, false);
        for (int i = 1; ; i++) {
            String text = SafeRunnable.sync(() -> {
                Rectangle r = item(path).getBounds(column);
                String old = item(path).getText(column);
                Event e = new Event();
                e.button = 1;
                e.x = r.x + r.width / 2;
                e.y = r.y + r.height / 2;
                fTree.notifyListeners(SWT.MouseDown, e);
                fTree.notifyListeners(SWT.MouseUp, e);
                return old;
            });
            try {
                var editor = Waiter.waitFor("cell editor at " + path, () -> {
                    for (var c : ShellUtils.getControls(fTree))
                        if (!before.contains(c))
                            return c;
                    return text.equals(item(path).getText(column)) ? null : fTree;
                }, 1000);
                return editor == fTree ? this : SWTControlFactory.createScriptingControl(editor, fView);
            } catch (ScriptingException e) {
                if (i >= attempts)
                    throw e;
            }
        }
    }

    public boolean isCheckboxPropertyDescriptor(String path, int column, String[] currentValue) throws ScriptingException {
        currentValue[0] = nodeText(path, column, "<regexp>.*");
        return currentValue[0].matches("(?i)true|false");
    }
}
