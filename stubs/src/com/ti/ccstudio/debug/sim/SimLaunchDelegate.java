// Plain stand-in for the host IDE's debug launch (not served by any registry): starts the simulated target.
package com.ti.ccstudio.debug.sim;

import com.ti.ccstudio.debug.launch.CCSLaunch;
import com.ti.ccstudio.system.setup.SystemSetupReader;
import com.ti.ccstudio.system.setup.SystemSetupWriter;
import org.eclipse.core.runtime.*;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;

/** One SimTarget per debuggable CPU of the target configuration, each with the program; then CCSLaunch.DSPendingDec. */
public class SimLaunchDelegate extends LaunchConfigurationDelegate {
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
}
