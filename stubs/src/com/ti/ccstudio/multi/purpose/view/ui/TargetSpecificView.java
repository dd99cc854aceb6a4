// Plain stand-in for the host IDE's Control Panel view (not served by any registry): panels named in a plain file.
package com.ti.ccstudio.multi.purpose.view.ui;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.part.ViewPart;

/**
 * A selection tree, one node a line of controlPanel.txt in the workspace folder, beside the panel showing the
 * selected node's controls (a label with its text).
 */
public class TargetSpecificView extends ViewPart
{
    private Tree fTree;

    @Override
    public void createPartControl(Composite parent)
    {
        SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
        fTree = new Tree(sash, SWT.SINGLE);
        Composite panel = new Composite(sash, SWT.NONE);
        panel.setLayout(new FillLayout());
        File file = ResourcesPlugin.getWorkspace().getRoot().getLocation().append("controlPanel.txt").toFile();
        try
        {
            for (String line : file.exists() ? Files.readAllLines(file.toPath()) : List.<String>of())
            {
                new TreeItem(fTree, SWT.NONE).setText(line);
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        fTree.addListener(SWT.Selection, e -> {
            for (Control c : panel.getChildren())
            {
                c.dispose();
            }
            new Label(panel, SWT.NONE).setText(((TreeItem)e.item).getText());
            panel.layout();
        });
    }

    @Override
    public void setFocus()
    {
        fTree.setFocus();
    }
}
