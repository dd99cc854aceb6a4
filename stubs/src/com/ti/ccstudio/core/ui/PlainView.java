// Plain stand-in for the host IDE's views that scripts only open (not served by any registry): a labelled view.
package com.ti.ccstudio.core.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

/**
 * A view showing only its name.
 */
public class PlainView extends ViewPart
{
    private Label fLabel;

    @Override
    public void createPartControl(Composite parent)
    {
        fLabel = new Label(parent, SWT.NONE);
        fLabel.setText(getPartName());
    }

    @Override
    public void setFocus()
    {
        fLabel.setFocus();
    }
}
