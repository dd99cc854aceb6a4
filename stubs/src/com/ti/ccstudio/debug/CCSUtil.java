// Plain stand-in for the host IDE's debugger utilities (not served by any registry): CPUs matching a project.
package com.ti.ccstudio.debug;

import com.ti.ccstudio.system.setup.SystemSetupReader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;

public class CCSUtil
{
    /**
     * @return the CPUs whose device or ISA is the project's device: the project setting "device" (node
     *         com.ti.ccstudio.project, file .settings/com.ti.ccstudio.project.prefs), compared ignoring case;
     *         none when the project has no device
     */
    public static List<SystemSetupReader.Cpu> findMatchingTargets(List<SystemSetupReader.Cpu> cpus, IProject project)
    {
        String device = new ProjectScope(project).getNode("com.ti.ccstudio.project").get("device", null);
        List<SystemSetupReader.Cpu> matching = new ArrayList<SystemSetupReader.Cpu>();
        for (SystemSetupReader.Cpu cpu : cpus)
        {
            if (cpu.getDevice().equalsIgnoreCase(device) || cpu.getIsa().equalsIgnoreCase(device))
            {
                matching.add(cpu);
            }
        }
        return matching;
    }
}
