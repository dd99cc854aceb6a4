// Plain stand-in for the host IDE's Stack Usage view (not served by any registry): stack use from plain project files.
package com.ti.ccstudio.project.ui.views.internal.stackusage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IRegion;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Shows, when created, the functions of the file stackusage.txt of every open project: one line per function,
 * "name exclusive file line callee...", file relative to the project. Inclusive = exclusive + the largest inclusive
 * of the callees. An error label above the tree reports missing data, unknown callees and recursion.
 */
public class StackUsageView extends ViewPart
{
    private StackBarTree fTree;
    private Label fErrormsg;
    private final Map<String, String[]> fCalls = new LinkedHashMap<String, String[]>();
    private final Map<String, FunctionData> fFunctions = new LinkedHashMap<String, FunctionData>();

    @Override
    public void createPartControl(Composite parent)
    {
        parent.setLayout(new GridLayout());
        fErrormsg = new Label(parent, SWT.NONE);
        fErrormsg.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fTree = new StackBarTree(parent);
        fTree.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
        try
        {
            for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects())
            {
                File file = project.getLocation().append("stackusage.txt").toFile();
                if (project.isOpen() && file.exists())
                {
                    for (String line : Files.readAllLines(file.toPath()))
                    {
                        String[] f = line.trim().split("\\s+");
                        if (f.length >= 4)
                        {
                            fFunctions.put(f[0], new FunctionData(f[0], Integer.parseInt(f[1]), project.getFile(f[2]),
                                Integer.parseInt(f[3])));
                            fCalls.put(f[0], Arrays.copyOfRange(f, 4, f.length));
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            fErrormsg.setText(e.toString());
        }
        if (fFunctions.isEmpty())
        {
            fErrormsg.setText("No stack usage data: no open project has a stackusage.txt file.");
        }
        for (FunctionData function : fFunctions.values())
        {
            TreeItem item = new TreeItem(fTree.getTree(), SWT.NONE);
            item.setText(new String[] {function.getName(), String.valueOf(function.getExclusive()),
                String.valueOf(inclusive(function.getName(), new HashSet<String>()))});
            item.setData("function_data", function);
        }
    }

    /** @return the stack use of the function and its deepest call chain; reports problems in the error label */
    private int inclusive(String name, Set<String> callers)
    {
        if (!fFunctions.containsKey(name))
        {
            fErrormsg.setText("Unknown function: " + name);
            return 0;
        }
        if (!callers.add(name))
        {
            fErrormsg.setText("Recursive call of " + name);
            return 0;
        }
        int deepest = 0;
        for (String callee : fCalls.get(name))
        {
            deepest = Math.max(deepest, inclusive(callee, callers));
        }
        callers.remove(name);
        return fFunctions.get(name).getExclusive() + deepest;
    }

    public StackBarTree getTree()
    {
        return fTree;
    }

    /** @return the label showing what went wrong, empty when nothing did */
    public Label getErrormsg()
    {
        return fErrormsg;
    }

    /** Opens the function's source file in a text editor at its line (UI thread). */
    public ITextEditor openSourceFile(FunctionData function) throws CoreException, BadLocationException
    {
        ITextEditor editor = (ITextEditor) IDE.openEditor(getSite().getPage(), function.getFile(),
            "org.eclipse.ui.DefaultTextEditor");
        IRegion line = editor.getDocumentProvider().getDocument(editor.getEditorInput())
            .getLineInformation(function.getLine() - 1);
        editor.selectAndReveal(line.getOffset(), line.getLength());
        return editor;
    }

    @Override
    public void setFocus()
    {
        fTree.getTree().setFocus();
    }
}
