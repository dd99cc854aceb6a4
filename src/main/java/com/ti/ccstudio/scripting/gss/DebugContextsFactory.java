/*
 * Builds a container of debug contexts with one context per CPU read from a target configuration
 * file. There are two ways in: a launch name and configuration path, or a workspace project whose
 * own target configuration is looked up and whose CPUs are first filtered to match the project.
 * Both paths create objects only through the protected newDebugContexts and newDebugContext
 * methods, so a subclass can supply its own context types. Both fill the container with
 * setContexts before returning it, and both report failures as ScriptingException code 9000.
 */
package com.ti.ccstudio.scripting.gss;

import com.ti.ccstudio.debug.CCSUtil;
import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.internal.CCSDebugContext;
import com.ti.ccstudio.scripting.gss.internal.CCSDebugContexts;
import com.ti.ccstudio.system.setup.SystemSetupReader;
import com.ti.ccstudio.system.setup.SystemSetupWriter;
import com.ti.ccstudio.system.setup.internal.TargetConfigurationManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

public class DebugContextsFactory
{
    /**
     * One reader serves both creation paths; it is protected so a subclass can assign a different
     * reader.
     */
    protected SystemSetupReader gsSetupReader = SystemSetupWriter.getInstance();
    
    protected DebugContextsFactory() {}
    private static DebugContextsFactory INSTANCE = null;
    /**
     * Synchronized lazy creation gives concurrent first callers the same instance; it always
     * builds this exact class, never a subclass.
     */
    public static synchronized DebugContextsFactory getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new DebugContextsFactory();
        }
        return INSTANCE;
    }
    
    protected CCSDebugContexts newDebugContexts(String launchConfigName, IPath targetConfigPath)
    {
        // Surrounding whitespace is dropped, so " Launch A " becomes "Launch A"; a null name
        // throws NullPointerException here.
        return new CCSDebugContexts(launchConfigName.trim(), targetConfigPath);
    }
    
    protected CCSDebugContext newDebugContext(CCSDebugContexts contexts, Object cpu)
    {
        return new CCSDebugContext(contexts, cpu);
    }
    
    public ICCSDebugContexts createContexts(String launchConfigName, IPath targetConfigPath) throws ScriptingException
    {
        try
        {
            ArrayList<IDebugContext> contexts = new ArrayList<IDebugContext>();
            CCSDebugContexts debugContexts = newDebugContexts(launchConfigName.trim(), targetConfigPath);
            // The launch path passes the configuration path in its toString form, while the
            // project path uses toOSString.
            List<SystemSetupReader.Cpu> cpus = gsSetupReader.getListOfCpus(targetConfigPath.toString(), true);
            Iterator<SystemSetupReader.Cpu> it = cpus.iterator();
            while(it.hasNext())
            {
                SystemSetupReader.Cpu cpu = it.next();
                contexts.add(newDebugContext(debugContexts, cpu));
            }
            // An empty CPU list yields an empty contexts array here, with no error.
            debugContexts.setContexts(contexts.toArray(new ICCSDebugContext[0]));
            return debugContexts;
            
        }
        catch (Exception e)
        {
            // Any exception is wrapped, including a NullPointerException from a null name or path.
            throw new ScriptingException(9000, e);
        }
    }
    
    public ICCSDebugContexts createContexts(String project) throws ScriptingException
    {
        
        // findMember returns null when nothing of that name exists; a file or folder is also
        // rejected because it is not an IProject.
        IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(project);
        if (res == null || !(res instanceof IProject))
        {
            throw new ScriptingException(9000, 
                "Project '" + project + "' is not accessible.");
        }
        IProject proj = (IProject) res;
        // A project that exists but is closed fails with the same message.
        if (!proj.isAccessible())
        {
            throw new ScriptingException(9000, 
                "Project '" + project + "' is not accessible.");
        }
        
        // This lookup sits outside the try block, so its exceptions reach the caller unwrapped.
        IPath ccxmlFile = TargetConfigurationManager.INSTANCE.getTargetConfigurationLocation(proj);
        
        try
        {
            List<SystemSetupReader.Cpu> cpus = gsSetupReader.getListOfCpus(ccxmlFile.toOSString(), true);
            // The CPU list is narrowed to targets matching the project, and the result may be
            // null.
            cpus = CCSUtil.findMatchingTargets(cpus, proj);
            CCSDebugContexts debugContexts = newDebugContexts(project, ccxmlFile);
            ArrayList<IDebugContext> contexts = new ArrayList<IDebugContext>();
            if (cpus != null)
            {
                Iterator<SystemSetupReader.Cpu> it = cpus.iterator();
                while(it.hasNext())
                { 
                    SystemSetupReader.Cpu cpu = it.next();
                    CCSDebugContext context = newDebugContext(debugContexts, cpu);
                    // Each context records the project name it was created for.
                    context.setProject(project);
                    contexts.add(context);
                }
                // Unlike the launch path, an empty filtered list is an error here.
                if (contexts.size() == 0)
                {
                    throw new ScriptingException(9000, 
                        "No compatible debug context for project '" + project + "'");
                }
                debugContexts.setContexts(contexts.toArray(new ICCSDebugContext[0]));

                return debugContexts;
            }
        }
        catch(Exception e)
        {
            throw new ScriptingException(9000, e);
        }

        // Reached only when the filtered CPU list was null.
        throw new ScriptingException(9000, 
            "Project '" + project + "' is not accessible.");
    }
}
