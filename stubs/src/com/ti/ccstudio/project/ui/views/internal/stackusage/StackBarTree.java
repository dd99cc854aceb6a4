// Plain stand-in for the host IDE's stack usage tree (not served by any registry).
package com.ti.ccstudio.project.ui.views.internal.stackusage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * The tree of the Stack Usage view: columns Function, Exclusive, Inclusive; each item has its FunctionData under
 * the key "function_data".
 */
public class StackBarTree
{
    private final Tree fTree;

    public StackBarTree(Composite parent)
    {
        fTree = new Tree(parent, SWT.SINGLE | SWT.FULL_SELECTION);
        fTree.setHeaderVisible(true);
        for (String column : new String[] {"Function", "Exclusive", "Inclusive"})
        {
            TreeColumn c = new TreeColumn(fTree, SWT.NONE);
            c.setText(column);
            c.setWidth(150);
        }
    }

    public Tree getTree()
    {
        return fTree;
    }
}
