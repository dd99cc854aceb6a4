// Plain stand-in for the host IDE's resource explorer opener (not served by any registry).
package com.ti.ccstudio.resource.explorer;

import com.ti.ccstudio.internal.resource.explorer.editors.ResourceExplorerPage;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

public class ResourceExplorerOpener
{
    /**
     * Opens (or activates) the resource explorer editor in the window (UI thread).
     *
     * @param maximized whether to maximize the editor
     */
    public static IResourceExplorer openEditor(IWorkbenchWindow window, boolean maximized) throws PartInitException
    {
        IWorkbenchPage page = window.getActivePage();
        IEditorPart part = page.openEditor(ResourceExplorerPage.INPUT, ResourceExplorerPage.ID);
        if (maximized)
        {
            page.setPartState(page.getReference(part), IWorkbenchPage.STATE_MAXIMIZED);
        }
        return (IResourceExplorer) part;
    }
}
