/*
 * Gives the scripting console a scriptable object for each session, plus keyword and JavaScript
 * command file paths. Each ScriptableObject takes a number from a static pool shared by all
 * instances, exposes it as a name such as gss_0, and returns it on dispose for reuse. Script and
 * context objects are resolved through the GSSScripting singleton. File paths are found inside the
 * plugin bundle, converted to file system paths, and cached in fields.
 */
package com.ti.ccstudio.scripting.gss;

import com.ti.ccstudio.scripting.console.IActiveContext;
import com.ti.ccstudio.scripting.console.IScriptableObject;
import com.ti.ccstudio.scripting.console.IScriptingService;
import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URL;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.core.runtime.FileLocator;

public class ScriptingService implements IScriptingService
{

    /////////////////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////////////////
    private String fKeywordFile;
    /**
     * Null until the first call, then cached.
     */
    private String[] fExternalCommandFile;
    
    /////////////////////////////////////////////////////////////////////
    // Implementations
    /////////////////////////////////////////////////////////////////////
    private class ScriptableObject implements IScriptableObject, IActiveContext
    {
        /**
         * Unique among live objects because released numbers go back into the shared queue.
         */
        int fIndex;
        
        private ScriptableObject()
        {
            // allocate the next available index
            if (sAvailableIndex.size() != 0)
            {
                // Reuse follows release order, not numeric order: if 3 is released and then 1, the
                // next object gets 3.
                fIndex = sAvailableIndex.remove();
            }
            else
            {
                // The pool starts at -1, so the first object ever created gets 0 and is named
                // gss_0.
                sIndex ++;
                fIndex = sIndex;
            }
        }
        public void dispose()
        {
            // Returning the number lets a later object take the same name.
            sAvailableIndex.add(fIndex);
        }
        public String getName()
        { 
            return "gss_" + fIndex;
        }
        public Object getScriptObject(org.eclipse.ui.IWorkbenchWindow workbenchWindow) 
        {
            try
            {
                IWorkbenchWindow[] wbs = GSSScripting.getInstance().getWorkbenchWindows();
                for (int i = 0; i < wbs.length; i++)
                {
                    // Matching compares the platform window underneath each scripted window with
                    // the one the console passes in.
                    if (((WorkbenchWindow)wbs[i]).getPlatformWorkbenchWindow().equals(workbenchWindow))
                    {
                        return wbs[i];
                    }
                }
            }
            catch (ScriptingException e)
            {
            }
            // A placeholder is returned instead of null when nothing matches or the lookup fails.
            return new Object();
        }

        public String getContextAlias()
        {
            return "activeWB";
        }
        public Object getContextObject()
        {
            try 
            {
                // Looked up on every call, so the result follows whichever window is active at
                // that moment.
                return GSSScripting.getInstance().getActiveWorkbenchWindow();
            }
            catch (ScriptingException e) 
            {
                return null;
            }
        }
    }
    
    public IScriptableObject getScriptableObject()
    { 
        return new ScriptableObject();
    }
    
    public String[] getKeywordFiles()
    {
        // If the lookup throws IOException, the field stays null, the next call tries again, and
        // this call returns an array holding null.
        if (fKeywordFile == null)
        {
            URL url = GSSPlugin.getDefault().getBundle().getResource("resources/keywords.txt");
            try 
            {
                // FileLocator.toFileURL turns the bundle URL into a file URL, so an absolute file
                // system path can be taken from it.
                File file = new File(FileLocator.toFileURL(url).getFile());
                fKeywordFile = file.getAbsolutePath();
            }
            catch (IOException e)
            {
            }
                
        }

        return new String[] {fKeywordFile};
    }

    public String[] getExternalCommandFiles()
    {
        if (fExternalCommandFile == null)
        {
            // The result is never null, so even an empty array is cached and not looked up again.
            fExternalCommandFile = getCommandFiles("javascript");
        }

        return fExternalCommandFile;
    }
    
    public String[] getAutoCompleteClassPrefix()
    {
       return new String[] {"com.ti.ccstudio.scripting"};
    }
    
    private static String[] getCommandFiles(String service)
    {
        String[] commandFiles = new String[0];
        
        URL url = GSSPlugin.getDefault().getBundle().getResource("resources/" + service);
        try 
        {
            File file = new File(FileLocator.toFileURL(url).getPath());
            // Only names ending in ".js" are kept, so "a.js" passes and "a.txt" does not.
            File[] files = file.listFiles(new FileFilter() 
                    {
                        public boolean accept(File pathname) 
                        { 
                            return pathname.getName().endsWith(".js"); 
                        } 
                    });
            commandFiles = new String[files.length];
            for (int i = 0; i < files.length; i++)
            {
                commandFiles[i] = files[i].getAbsolutePath();
            }
        }  
        catch (IOException e)
        {
        }   
        // On IOException the empty array from the start is returned.
        return commandFiles;
    }
    
    public void dispose() 
    {
    }
    
    // ScriptableObject Allocation    
    static int sIndex = -1;
    /**
     * Static, so every ScriptingService shares one numbering pool.
     */
    static Queue<Integer> sAvailableIndex = new ConcurrentLinkedQueue<Integer>();
}
