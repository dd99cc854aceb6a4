// Plain stand-in for the host IDE's C editor (not served by any registry): a text editor with an outline page.
package com.ti.ccstudio.project.ui.internal;

import com.ti.ccstudio.debug.internal.breakpoint.CCSBreakpoint;
import java.util.regex.Pattern;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jface.action.*;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.views.contentoutline.*;

/**
 * Outline: the file's functions ("name()", a definition starting a line), with the entries Toggle Breakpoint and,
 * in the breakpoint submenu, Breakpoint and Hardware Breakpoint.
 */
public class CEditor extends TextEditor {
    private static final Pattern FUNCTION = Pattern.compile("(?m)^\\b[^(\\n]*?(\\w+)\\s*\\([^;\\n]*\\)\\s*(\\{.*)?$");

    public <T> T getAdapter(Class<T> adapter) {
        if (adapter != IContentOutlinePage.class)
            return super.getAdapter(adapter);
        return adapter.cast(new ContentOutlinePage() {
            public void createControl(Composite parent) {
                super.createControl(parent);
                Tree tree = getTreeViewer().getTree();
                FUNCTION.matcher(getDocumentProvider().getDocument(getEditorInput()).get()).results()
                        .forEach(m -> new TreeItem(tree, 0).setText(m.group(1) + "()"));
                MenuManager menu = new MenuManager(), sub = new MenuManager("Breakpoint (Code Composer Studio)");
                menu.add(action(tree, "Toggle Breakpoint", null));
                menu.add(sub);
                sub.add(action(tree, "Breakpoint", false));
                sub.add(action(tree, "Hardware Breakpoint", true));
                tree.setMenu(menu.createContextMenu(tree));
            }
        });
    }

    /** Adds a breakpoint at the selected function; the toggle (hardware null) removes the one there instead. */
    private IAction action(Tree tree, String text, Boolean hardware) {
        return new Action(text) {
            public void run() {
                String f = tree.getSelection()[0].getText().replace("()", "");
                try {
                    for (IBreakpoint b : DebugPlugin.getDefault().getBreakpointManager().getBreakpoints())
                        if (hardware == null && f.equals(b.getMarker().getAttribute(CCSBreakpoint.LOCATION, ""))) {
                            b.delete();
                            return;
                        }
                    new CCSBreakpoint(getEditorInput().getAdapter(IFile.class), f, hardware == Boolean.TRUE);
                } catch (CoreException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
