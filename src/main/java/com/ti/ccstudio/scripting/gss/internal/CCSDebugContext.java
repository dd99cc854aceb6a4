package com.ti.ccstudio.scripting.gss.internal;

import com.ti.ccstudio.scripting.gss.ICCSDebugContext;
import com.ti.ccstudio.scripting.gss.ICCSDebugContexts;
import com.ti.ccstudio.system.setup.SystemSetupReader;

/**
 * A debug context on one CPU of a target configuration file.
 */
public class CCSDebugContext implements ICCSDebugContext
{
    private CCSDebugContexts fDebugContexts;
    private SystemSetupReader.Cpu fCpu;
    private String fProject;

    /**
     * @param contexts the set the context belongs to
     * @param cpu the CPU (a SystemSetupReader.Cpu) of the target configuration file
     */
    public CCSDebugContext(CCSDebugContexts contexts, Object cpu)
    {
        fDebugContexts = contexts;
        fCpu = (SystemSetupReader.Cpu) cpu;
    }

    /**
     * @param project the project the context debugs
     */
    public void setProject(String project)
    {
        fProject = project;
    }

    @Override
    public String getName()
    {
        return fCpu.getName();
    }

    @Override
    public ICCSDebugContexts getDebugContexts()
    {
        return fDebugContexts;
    }

    @Override
    public String getProject()
    {
        return fProject;
    }
}
