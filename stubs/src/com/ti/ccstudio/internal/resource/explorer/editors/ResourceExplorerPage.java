// Plain stand-in for the host IDE's resource explorer editor (not served by any registry).
package com.ti.ccstudio.internal.resource.explorer.editors;

import com.ti.ccstudio.resource.explorer.IResourceExplorer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.part.EditorPart;

/**
 * The resource explorer editor (id {@link #ID}, opened on {@link #INPUT}).
 */
public class ResourceExplorerPage extends EditorPart implements IResourceExplorer
{
    public static final String ID = "com.ti.ccstudio.resource.explorer.editor.resourceExplorer";

    /** The one input of the editor. */
    public static final IEditorInput INPUT = new IEditorInput()
    {
        @Override
        public <T> T getAdapter(Class<T> adapter)
        {
            return null;
        }

        @Override
        public boolean exists()
        {
            return false;
        }

        @Override
        public ImageDescriptor getImageDescriptor()
        {
            return null;
        }

        @Override
        public String getName()
        {
            return "Resource Explorer";
        }

        @Override
        public IPersistableElement getPersistable()
        {
            return null;
        }

        @Override
        public String getToolTipText()
        {
            return "Resource Explorer";
        }
    };

    private Composite fComposite;

    @Override
    public void init(IEditorSite site, IEditorInput input)
    {
        setSite(site);
        setInput(input);
    }

    @Override
    public void createPartControl(Composite parent)
    {
        fComposite = new Composite(parent, SWT.NONE);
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
        fComposite.setFocus();
    }
}
