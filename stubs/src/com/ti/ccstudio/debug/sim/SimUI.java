// Plain stand-in for the host IDE's debugger UI (not served by any registry): labels, commands, start-up defaults.
package com.ti.ccstudio.debug.sim;

import org.eclipse.core.commands.*;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.*;
import org.eclipse.debug.ui.*;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.*;

/**
 * Labels: "cpu (state)", "Thread (state)", frame names. Commands *.asmStepInto, *.asmStepOver, *.restart, *.reset,
 * *.goMain act on the active debug context. Start-up: the Debug view shows its debug toolbar; no perspective switch.
 */
public class SimUI extends AbstractHandler implements IDebugModelPresentation, IStartup {
    public String getText(Object element) {
        if (!(element instanceof SimElement e))
            return element.toString();
        SimTarget t = e.t();
        return element instanceof SimElement.SimFrame f ? f.getName()
                : (element == t ? t.getName() : "Thread") + " (" + t.getState() + ")";
    }

    public Object execute(ExecutionEvent event) {
        SimTarget t = ((SimElement) DebugUITools.getDebugContext()).t();
        String id = event.getCommand().getId();
        switch (id.substring(id.lastIndexOf('.') + 1)) {
            case "asmStepInto" -> t.step(3);
            case "asmStepOver" -> t.step(4);
            case "restart" -> t.restart(false);
            case "reset" -> t.restart(true);
            default -> t.goMain();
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
    public void computeDetail(IValue value, IValueDetailListener listener) {}
    public IEditorInput getEditorInput(Object element) { return null; }
    public String getEditorId(IEditorInput input, Object element) { return null; }
}
