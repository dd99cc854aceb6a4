/*
 * Wraps the Target Status view part for scripting, with its fixed view id and a workbench window
 * built from that part.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.ui.IViewPart;

/**
 * The <i>Target Status</i> view.
 */
public class TargetStatusView extends View {

    public TargetStatusView(IViewPart viewPart) {
        super(viewPart, "com.ti.ccstudio.debug.ui.target.status", new WorkbenchWindow(viewPart)); //$NON-NLS-1$
    }
}
