package com.ti.ccstudio.scripting.gss.internal;

import com.ti.ccstudio.scripting.gss.ICCSDebugContext;
import com.ti.ccstudio.scripting.gss.ICCSDebugContexts;
import com.ti.ccstudio.system.setup.SystemSetupReader;
import com.ti.ccstudio.system.setup.SystemSetupWriter;

import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * The debug contexts (CPUs) of one launch or project, read from its target configuration file.
 */
public class CCSDebugContexts implements ICCSDebugContexts
{
    private String fName;
    private IPath fTargetConfigPath;
    private ICCSDebugContext[] fContexts = new ICCSDebugContext[0];

    /**
     * @param launchOrProject the name of the launch configuration or of the project
     * @param targetConfig the target configuration file the contexts come from
     */
    public CCSDebugContexts(String launchOrProject, IPath targetConfig)
    {
        fName = launchOrProject;
        fTargetConfigPath = targetConfig;
    }

    /**
     * @param contexts the debuggable contexts of the set
     */
    public void setContexts(ICCSDebugContext[] contexts)
    {
        fContexts = contexts;
    }

    @Override
    public String getName()
    {
        return fName;
    }

    @Override
    public IPath getTargetConfigPath()
    {
        return fTargetConfigPath;
    }

    /**
     * @return null: a set made from a launch name or a project and its target configuration has no init script
     */
    @Override
    public IPath getInitScriptPath()
    {
        return null;
    }

    @Override
    public ICCSDebugContext[] getContexts()
    {
        return fContexts;
    }

    /**
     * @return a context for every CPU of the target configuration file, debuggable or not
     */
    @Override
    public ICCSDebugContext[] getNonDebuggableAndDebuggableContexts()
    {
        try
        {
            List<SystemSetupReader.Cpu> cpus = SystemSetupWriter.getInstance().getListOfCpus(fTargetConfigPath.toOSString(), false);
            ICCSDebugContext[] contexts = new ICCSDebugContext[cpus.size()];
            for (int i = 0; i < contexts.length; i++)
            {
                contexts[i] = new CCSDebugContext(this, cpus.get(i));
            }
            return contexts;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
