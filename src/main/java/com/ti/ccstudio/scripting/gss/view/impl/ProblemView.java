/*
 * Exposes the Problems view to scripts only through its markers tree, looked up on first use and
 * cached, so later calls return the same wrapper.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IProblemView;
import com.ti.ccstudio.scripting.ui.control.IComposite;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.ui.IViewPart;

/**
 * Eclipse's <i>Problems</i> view.
 */
public class ProblemView extends View implements IProblemView {
    /**
     * Null until the first getControl call.
     */
    private ITree fTree;

    public ProblemView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    /** The markers tree, the view's only tree. */
    public ITree getControl() throws ScriptingException {
        if (fTree == null)
            fTree = (ITree) ((IComposite) super.getControl()).findControl(ITree.class);
        return fTree;
    }
}
