// Plain stand-in for the host IDE's resource explorer editor (not served by any registry).
package com.ti.ccstudio.internal.resource.explorer.editors;

import com.ti.ccstudio.resource.explorer.IResourceExplorer;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.*;
import org.eclipse.swt.layout.*;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.*;
import org.eclipse.ui.internal.part.NullEditorInput;
import org.eclipse.ui.part.EditorPart;
import org.osgi.framework.FrameworkUtil;

/**
 * The resource explorer editor: a tree of packages and their nodes, read from the lines "package device topic node"
 * of resourceExplorer.txt in the workspace folder (else of the shipped data/resources.txt), each with a generated
 * page shown in the browser.
 */
public class ResourceExplorerPage extends EditorPart implements IResourceExplorer
{
    public static final String ID = "com.ti.ccstudio.resource.explorer.editor.resourceExplorer";

    /** The one input of the editor. */
    public static final IEditorInput INPUT = new NullEditorInput();

    private final List<String[]> fLines = new ArrayList<>();
    private Path fPages;
    private Browser fBrowser;
    private Button fBack, fForward, fStop;
    private Combo fUrl, fPackage, fDevice, fTopic;
    private Text fFilter;
    private Tree fTree;

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException
    {
        setSite(site);
        setInput(input);
        File file = ResourcesPlugin.getWorkspace().getRoot().getLocation().append("resourceExplorer.txt").toFile();
        fPages = Platform.getStateLocation(FrameworkUtil.getBundle(getClass())).toFile().toPath();
        try (InputStream in = file.exists() ? new FileInputStream(file)
            : getClass().getResourceAsStream("/data/resources.txt"))
        {
            for (String line : new String(in.readAllBytes()).trim().split("\n"))
            {
                String[] l = line.trim().split("\\s+");
                fLines.add(l);
                for (String name : new String[] {l[0], l[3]})
                {
                    Files.writeString(fPages.resolve(name + ".html"), "<title>" + name + "</title>" + line);
                }
            }
        }
        catch (IOException e)
        {
            throw new PartInitException(e.toString());
        }
    }

    @Override
    public void createPartControl(Composite parent)
    {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(8, false));
        button(c, "Home", e -> fBrowser.setUrl(url(fLines.get(0)[0])));
        fBack = button(c, "Back", e -> fBrowser.back());
        fForward = button(c, "Forward", e -> fBrowser.forward());
        fStop = button(c, "Stop", e -> fBrowser.stop());
        fUrl = combo(c, "URL:", SWT.DROP_DOWN, e -> fBrowser.setUrl(fUrl.getText()));
        fUrl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        Listener select = e -> {
            fill(fDevice, 1);
            fill(fTopic, 2);
            refresh();
        };
        fPackage = combo(c, "Package:", SWT.READ_ONLY, select);
        fDevice = combo(c, "Device:", SWT.READ_ONLY, e -> refresh());
        fTopic = combo(c, "Topic:", SWT.READ_ONLY, e -> refresh());
        new Label(c, SWT.NONE).setText("Filter:");
        fFilter = new Text(c, SWT.BORDER);
        fFilter.addListener(SWT.Modify, e -> refresh());
        fTree = new Tree(c, SWT.BORDER);
        fTree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 2, 1));
        fTree.addListener(SWT.Selection, e -> fBrowser.setUrl(url(((TreeItem) e.item).getText())));
        fBrowser = new Browser(c, SWT.NONE);
        fBrowser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 6, 1));
        fBrowser.addLocationListener(LocationListener.changingAdapter(e -> fStop.setEnabled(true)));
        fBrowser.addLocationListener(LocationListener.changedAdapter(e -> {
            if (e.top)
            {
                fUrl.setText(e.location);
                if (fUrl.indexOf(e.location) < 0)
                {
                    fUrl.add(e.location);
                }
            }
            navigated(fStop.getEnabled());
        }));
        fBrowser.addProgressListener(ProgressListener.completedAdapter(e -> navigated(false)));
        fill(fPackage, 0);
        select.handleEvent(null);
        navigated(false);
        fBrowser.setUrl(url(fLines.get(0)[0]));
    }

    private Button button(Composite c, String text, Listener listener)
    {
        Button b = new Button(c, SWT.PUSH);
        b.setText(text);
        b.addListener(SWT.Selection, listener);
        return b;
    }

    private Combo combo(Composite c, String label, int style, Listener listener)
    {
        new Label(c, SWT.NONE).setText(label);
        Combo combo = new Combo(c, style);
        combo.addListener(SWT.Selection, listener);
        return combo;
    }

    /** Fills the combo with the column's distinct values: of all lines for column 0, else of the selected package. */
    private void fill(Combo combo, int column)
    {
        combo.setItems(fLines.stream().filter(l -> column == 0 || l[0].equals(fPackage.getText())).map(l -> l[column])
            .distinct().toArray(String[]::new));
        combo.setEnabled(combo.getItemCount() > 0);
    }

    private void navigated(boolean loading)
    {
        fStop.setEnabled(loading);
        fBack.setEnabled(fBrowser.isBackEnabled());
        fForward.setEnabled(fBrowser.isForwardEnabled());
    }

    private String url(String name)
    {
        return fPages.resolve(name + ".html").toUri().toString();
    }

    private static boolean selects(Combo combo, String value)
    {
        return combo.getText().isEmpty() || combo.getText().equals(value);
    }

    /** Shows the nodes of the selected package, device and topic that contain the filter, and their packages. */
    private void refresh()
    {
        fTree.removeAll();
        Map<String, TreeItem> packages = new HashMap<>();
        String filter = fFilter.getText().toLowerCase();
        for (String[] l : fLines)
        {
            boolean shown = l[3].toLowerCase().contains(filter);
            if (selects(fPackage, l[0]) && selects(fDevice, l[1]) && selects(fTopic, l[2])
                && (shown || l[0].toLowerCase().contains(filter)))
            {
                TreeItem p = packages.computeIfAbsent(l[0], k -> new TreeItem(fTree, SWT.NONE));
                p.setText(l[0]);
                if (shown)
                {
                    new TreeItem(p, SWT.NONE).setText(l[3]);
                    p.setExpanded(true);
                }
            }
        }
    }

    @Override
    public void doSave(IProgressMonitor monitor)
    {
    }

    @Override
    public void doSaveAs()
    {
    }

    @Override
    public boolean isDirty()
    {
        return false;
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        return false;
    }

    @Override
    public void setFocus()
    {
        fTree.setFocus();
    }
}
