// Plain stand-in for the host IDE's debug launch (not served by any registry): starts the simulated target.
package com.ti.ccstudio.debug.sim;

import com.ti.ccstudio.debug.launch.CCSLaunch;
import com.ti.ccstudio.system.setup.SystemSetupReader;
import com.ti.ccstudio.system.setup.SystemSetupWriter;
import com.ti.ccstudio.system.setup.internal.TargetConfigurationManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.*;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.debug.ui.actions.ILaunchable;
import org.eclipse.jface.viewers.*;
import org.eclipse.ui.IEditorPart;

/**
 * One SimTarget per debuggable CPU of the target configuration, each with the program; then CCSLaunch.DSPendingDec.
 * As the launch shortcut (and adapter) of projects: launches the selected project with its program file.
 */
public class SimLaunchDelegate extends LaunchConfigurationDelegate
        implements ILaunchShortcut, IAdapterFactory, ILaunchable {
    public static final String TYPE = "com.ti.ccstudio.debug.launchType";
    /** Attribute: file system path of the target configuration file (*.ccxml). */
    public static final String TARGET_CONFIG = "com.ti.ccstudio.debug.targetConfig";
    /** Attribute (optional): file system path of the program file each CPU loads. */
    public static final String PROGRAM = "com.ti.ccstudio.debug.program";

    public void launch(ILaunchConfiguration config, String mode, ILaunch launch, IProgressMonitor monitor)
            throws CoreException {
        try {
            for (SystemSetupReader.Cpu cpu : SystemSetupWriter.getInstance()
                    .getListOfCpus(config.getAttribute(TARGET_CONFIG, ""), true)) {
                SimTarget target = new SimTarget(launch, cpu);
                if (config.hasAttribute(PROGRAM))
                    target.loadProgram(config.getAttribute(PROGRAM, ""));
                launch.addDebugTarget(target);
            }
        } catch (Exception e) {
            throw new CoreException(Status.error(e.getMessage(), e));
        }
        CCSLaunch.DSPendingDec();
    }

    /** Launches the project's target configuration, named after the project; program null: the CPUs load none. */
    public static void launch(IProject project, String program) throws CoreException {
        ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager()
                .getLaunchConfigurationType(TYPE).newInstance(null, project.getName());
        wc.setAttribute(TARGET_CONFIG,
                TargetConfigurationManager.INSTANCE.getTargetConfigurationLocation(project).toOSString());
        if (program != null)
            wc.setAttribute(PROGRAM, program);
        wc.launch(ILaunchManager.DEBUG_MODE, null);
    }

    public void launch(ISelection selection, String mode) {
        IProject p = (IProject) ((IStructuredSelection) selection).getFirstElement();
        try {
            launch(p, p.getLocation().append(p.getActiveBuildConfig().getName()).append(p.getName() + ".out")
                    .toOSString());
        } catch (CoreException e) {
            throw new RuntimeException(e);
        }
    }

    public void launch(IEditorPart editor, String mode) {
    }

    public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) { return adapterType.cast(this); }
    public Class<?>[] getAdapterList() { return new Class<?>[] {ILaunchable.class}; }
}
