// Plain stand-in for the host IDE's debugger UI (not served by any registry): labels, commands, start-up defaults.
package com.ti.ccstudio.debug.sim;

import org.eclipse.core.commands.*;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.*;
import org.eclipse.debug.ui.*;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.*;

/**
 * Labels: "cpu (state)", "Thread (state)", frame names. Commands *.asmStepInto, *.asmStepOver, *.restart, *.reset,
 * *.goMain, *.removeSymbols and (with a dialog titled by the command's name) *.loadProgram, *.loadSymbols,
 * *.addSymbols act on the active debug context, enabled while that is a simulated CPU. Start-up: the Debug view shows
 * its debug toolbar; no perspective switch.
 */
public class SimUI extends AbstractHandler implements IDebugModelPresentation, IStartup {
    public String getText(Object element) {
        if (!(element instanceof SimElement e))
            return element.toString();
        SimTarget t = e.t();
        return element instanceof SimElement.SimFrame f ? f.getName()
                : (element == t ? t.getName() : "Thread") + " (" + t.getState() + ")";
    }

    public boolean isEnabled() {
        return DebugUITools.getDebugContext() instanceof SimElement;
    }

    public Object execute(ExecutionEvent event) throws ExecutionException {
        SimTarget t = ((SimElement) DebugUITools.getDebugContext()).t();
        String id = event.getCommand().getId();
        try {
            switch (id.substring(id.lastIndexOf('.') + 1)) {
                case "asmStepInto" -> t.step(3);
                case "asmStepOver" -> t.step(4);
                case "restart" -> t.restart(false);
                case "reset" -> t.restart(true);
                case "goMain" -> t.goMain();
                case "removeSymbols" -> t.loadSymbols(null, 0, false);
                default -> {
                    String title = event.getCommand().getName().replace("...", ""), offset[] = {"0"};
                    InputDialog d = new InputDialog(null, title, "Program file:", "", null) {
                        protected Control createDialogArea(Composite parent) {
                            Composite c = (Composite) super.createDialogArea(parent);
                            for (String label : id.endsWith("Program") ? new String[0]
                                    : new String[] {"Code offset:", "Data offset:"}) {
                                new Label(c, SWT.NONE).setText(label);
                                Text text = new Text(c, SWT.BORDER);
                                if (label.startsWith("Code"))
                                    text.addModifyListener(e -> offset[0] = text.getText());
                            }
                            return c;
                        }
                    };
                    if (d.open() != Window.OK)
                        return null;
                    if (id.endsWith("Program"))
                        t.loadProgram(d.getValue());
                    else
                        t.loadSymbols(d.getValue(), Long.decode(offset[0]), id.endsWith("addSymbols"));
                }
            }
        } catch (Exception e) {
            throw new ExecutionException(e.getMessage(), e);
        }
        return null;
    }

    public void earlyStartup() {
        DefaultScope.INSTANCE.getNode("org.eclipse.debug.ui").put(
                "org.eclispe.debug.ui.Debug_view.debug_toolbar_hidden_perspectives",
                PlatformUI.getWorkbench().getPerspectiveRegistry().getDefaultPerspective());
        DebugUITools.setLaunchPerspective(DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(
                SimLaunchDelegate.TYPE), ILaunchManager.DEBUG_MODE, IDebugUIConstants.PERSPECTIVE_NONE);
    }

    public Image getImage(Object element) { return null; }
    public boolean isLabelProperty(Object element, String property) { return false; }
    public void addListener(ILabelProviderListener listener) {}
    public void removeListener(ILabelProviderListener listener) {}
    public void setAttribute(String attribute, Object value) {}
    /**
     * This stub never calls the listener, so no detail is ever reported for a value; the Eclipse
     * IDebugModelPresentation contract expects an implementation to report the computed detail to
     * the listener it is given.
     */
    public void computeDetail(IValue value, IValueDetailListener listener) {}
    public IEditorInput getEditorInput(Object element) { return null; }
    public String getEditorId(IEditorInput input, Object element) { return null; }
}
