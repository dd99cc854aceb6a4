package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IProblemView;
import com.ti.ccstudio.scripting.ui.control.IComposite;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.ui.IViewPart;

/**
 * The implementation of Eclipse's <i>Problems</i> view.
 */
public class ProblemView extends View implements IProblemView
{
    // the tree control
    private ITree fTree;

    public ProblemView(IViewPart viewPart)
    {
        super(viewPart, IProblemView.ID, new WorkbenchWindow(viewPart));
    }

    /** @return the markers tree, the only tree of the view */
    @Override
    public ITree getControl() throws ScriptingException
    {
        if (fTree == null) {
            fTree = (ITree)((IComposite)super.getControl()).findControl(ITree.class);
        }
        return fTree;
    }
}
