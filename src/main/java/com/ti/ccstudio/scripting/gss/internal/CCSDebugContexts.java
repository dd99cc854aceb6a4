package com.ti.ccstudio.scripting.gss.internal;

import com.ti.ccstudio.scripting.gss.ICCSDebugContext;
import com.ti.ccstudio.scripting.gss.ICCSDebugContexts;
import com.ti.ccstudio.system.setup.SystemSetupWriter;

import org.eclipse.core.runtime.IPath;

/**
 * The debug contexts (CPUs) of one launch or project, read from its target configuration file.
 */
public class CCSDebugContexts implements ICCSDebugContexts {
    private String fName;
    private IPath fTargetConfigPath;
    private ICCSDebugContext[] fContexts = new ICCSDebugContext[0];

    /** launchOrProject: the name of the launch configuration or of the project. */
    public CCSDebugContexts(String launchOrProject, IPath targetConfig) {
        fName = launchOrProject;
        fTargetConfigPath = targetConfig;
    }

    /** Sets the debuggable contexts. */
    public void setContexts(ICCSDebugContext[] contexts) {
        fContexts = contexts;
    }

    public String getName() {
        return fName;
    }

    public IPath getTargetConfigPath() {
        return fTargetConfigPath;
    }

    /** Null: a set made from a launch or project name and its target configuration has no init script. */
    public IPath getInitScriptPath() {
        return null;
    }

    public ICCSDebugContext[] getContexts() {
        return fContexts;
    }

    /** A context for every CPU of the target configuration file, debuggable or not. */
    public ICCSDebugContext[] getNonDebuggableAndDebuggableContexts() {
        try {
            return SystemSetupWriter.getInstance().getListOfCpus(fTargetConfigPath.toOSString(), false).stream()
                    .map(cpu -> new CCSDebugContext(this, cpu)).toArray(ICCSDebugContext[]::new);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
