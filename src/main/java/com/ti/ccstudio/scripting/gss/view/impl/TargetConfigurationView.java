/*
 * Wraps the Target Configurations view part for scripting, binding it to its fixed view id and to
 * a workbench window built from the same part.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.ui.IViewPart;

/**
 * The <i>Target Configurations</i> view.
 */
public class TargetConfigurationView extends View {

    public TargetConfigurationView(IViewPart viewPart) {
        super(viewPart, "com.ti.ccstudio.system.setup.ui.views.TargetConfigurationView", new WorkbenchWindow(viewPart)); //$NON-NLS-1$
    }
}
