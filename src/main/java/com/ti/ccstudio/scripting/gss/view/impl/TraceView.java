/*
 * Wraps the Trace view part for scripting, with its fixed view id and a workbench window built
 * from that part.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.ui.IViewPart;

/**
 * The <i>Trace</i> view.
 */
public class TraceView extends View {

    public TraceView(IViewPart viewPart) {
        super(viewPart, "com.ti.ccstudio.debug.trace.ui.TraceView", new WorkbenchWindow(viewPart)); //$NON-NLS-1$
    }
}
