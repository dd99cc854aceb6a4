/*
 * Gives scripts the Control Panel view as a selection tree and a panel. getSelectionPane finds the
 * tree in the view's composite. getControl builds on that result: on the UI thread it takes the
 * child that follows the tree under the tree's parent, so the panel can only be found once the
 * tree is.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IControlPanel;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.control.IComposite;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.control.impl.Composite;
import com.ti.ccstudio.scripting.ui.control.impl.Control;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import java.util.Arrays;

import org.eclipse.ui.IViewPart;

/**
 * The Control Panel view: a selection tree and, as the tree's next sibling, the panel composite that shows the
 * selected node's controls.
 */
public class ControlPanel extends View implements IControlPanel {
    public ControlPanel(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    public ITree getSelectionPane() throws ScriptingException {
        UIScripting.log();
        // This uses the base view's control and not this class's override, because the override
        // calls this method and would recurse.
        return (ITree) ((IComposite) super.getControl()).findControl(ITree.class);
    }

    public Composite getControl() throws ScriptingException {
        org.eclipse.swt.widgets.Control tree = ((Control) getSelectionPane()).getSWTControl();
        return new Composite((org.eclipse.swt.widgets.Composite) SafeRunnable.sync(() -> {
            org.eclipse.swt.widgets.Control[] siblings = tree.getParent().getChildren();
            // If the children are [label, tree, panel], the tree's index is 1 and the panel at
            // index 2 is returned. When the tree is the last child, the index runs past the
            // array's end and the access throws.
            return siblings[Arrays.asList(siblings).indexOf(tree) + 1];
        }), this);
    }
}
