// Plain stand-in for the host IDE's SysConfig editor (not served by any registry): a browser page over a *.syscfg file.
package com.ti.ccstudio.project.ui.webcontent.internal.sysconfig;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.EditorPart;

/**
 * Shows the .syscfg file's text in a browser page that sets window.eclipseIsInitialized once loaded.
 */
public class SysConfigEditor extends EditorPart
{
    /**
     * Shows the file's text read-only, or the exception text if reading fails. Saving does nothing
     * and isDirty is always false, so the workbench never offers to save this editor.
     */
    private Browser fBrowser;

    @Override
    public void init(IEditorSite site, IEditorInput input)
    {
        setSite(site);
        setInput(input);
        setPartName(input.getName());
    }

    @Override
    public void createPartControl(Composite parent)
    {
        fBrowser = new Browser(parent, SWT.NONE);
        String text;
        try
        {
            text = new String(Files.readAllBytes(((IFileEditorInput) getEditorInput()).getFile().getLocation()
                .toFile().toPath()), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            text = e.toString();
        }
        fBrowser.setText("<html><body><pre>" + text.replace("&", "&amp;").replace("<", "&lt;")
            + "</pre><script>window.eclipseIsInitialized = true;</script></body></html>");
    }

    public Browser getBrowser()
    {
        return fBrowser;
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
        fBrowser.setFocus();
    }
}
