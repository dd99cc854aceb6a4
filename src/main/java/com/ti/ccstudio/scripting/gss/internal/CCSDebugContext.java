/*
 * Wraps one CPU of a target configuration as a debug context. The name always comes from the CPU,
 * the owning set is fixed at construction, and the project stays null until setProject is called.
 */
package com.ti.ccstudio.scripting.gss.internal;

import com.ti.ccstudio.scripting.gss.ICCSDebugContext;
import com.ti.ccstudio.scripting.gss.ICCSDebugContexts;
import com.ti.ccstudio.system.setup.SystemSetupReader;

/**
 * A debug context on one CPU (a SystemSetupReader.Cpu) of a target configuration file.
 */
public class CCSDebugContext implements ICCSDebugContext {
    private CCSDebugContexts fDebugContexts;
    private SystemSetupReader.Cpu fCpu;
    private String fProject;

    public CCSDebugContext(CCSDebugContexts contexts, Object cpu) {
        fDebugContexts = contexts;
        // The CPU arrives as an Object and is cast here, so anything but a SystemSetupReader.Cpu
        // fails at construction with a ClassCastException.
        fCpu = (SystemSetupReader.Cpu) cpu;
    }

    public void setProject(String project) {
        fProject = project;
    }

    public String getName() {
        return fCpu.getName();
    }

    public ICCSDebugContexts getDebugContexts() {
        return fDebugContexts;
    }

    public String getProject() {
        return fProject;
    }
}
