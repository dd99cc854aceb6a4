// Plain stand-in for the host IDE's target configuration manager (not served by any registry): a project's *.ccxml.
package com.ti.ccstudio.system.setup.internal;

import java.io.File;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IPath;

/**
 * Finds a project's target configuration file: the project-relative path in the project setting "targetConfig"
 * (node com.ti.ccstudio.project), else the first (by name) targetConfigs/*.ccxml of the project.
 */
public class TargetConfigurationManager
{
    public static final TargetConfigurationManager INSTANCE = new TargetConfigurationManager();

    /** @return the file system location of the project's target configuration file, null when it has none */
    public IPath getTargetConfigurationLocation(IProject project)
    {
        String setting = new ProjectScope(project).getNode("com.ti.ccstudio.project").get("targetConfig", null);
        if (setting != null)
        {
            return project.getFile(setting).getLocation();
        }
        File[] files = project.getFolder("targetConfigs").getLocation().toFile()
            .listFiles((dir, name) -> name.endsWith(".ccxml"));
        if (files == null || files.length == 0)
        {
            return null;
        }
        Arrays.sort(files);
        return IPath.fromFile(files[0]);
    }
}
