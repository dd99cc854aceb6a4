// Plain stand-in for the host IDE's scripting console: one Rhino scope with the registered services' bindings.
package com.ti.ccstudio.scripting.console;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchWindow;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.WrappedException;

/** A console scope: gss_N, activeWB and the command files of every registered service, print(..) to an output. */
public class Console
{
    /** Extension point where plug-ins register their IScriptingService (elements service class="..."). */
    public static final String SERVICES_ID = "com.ti.ccstudio.scripting.console.services";

    private static List<IScriptingService> sServices;

    /** Finds classes in this bundle and its imports, then in each service's bundle (Packages.com.ti...). */
    private static ClassLoader sLoader;

    private final List<IScriptableObject> fObjects = new ArrayList<>();
    private final Scriptable fScope;

    /** Opens a scope for the platform window that binds each service's scriptable objects. */
    public Console(IWorkbenchWindow window, Consumer<String> out)
    {
        Context cx = enter();
        try
        {
            fScope = new ImporterTopLevel(cx);
            ScriptableObject.putProperty(fScope, "print", new BaseFunction()
            {
                @Override
                public Object call(Context c, Scriptable scope, Scriptable thisObj, Object[] args)
                {
                    StringBuilder line = new StringBuilder();
                    for (Object arg : args)
                    {
                        line.append(line.length() == 0 ? "" : " ").append(Context.toString(arg));
                    }
                    out.accept(line.toString());
                    return Context.getUndefinedValue();
                }
            });
            for (IScriptingService service : getServices())
            {
                IScriptableObject object = service.getScriptableObject();
                fObjects.add(object);
                put(object.getName(), object.getScriptObject(window));
                if (object instanceof IActiveContext)
                {
                    IActiveContext context = (IActiveContext) object;
                    put(context.getContextAlias(), context.getContextObject());
                }
            }
        }
        finally
        {
            Context.exit();
        }
    }

    /** Evaluates every service's external command files in this scope. */
    public void loadCommandFiles() throws IOException
    {
        for (IScriptingService service : getServices())
        {
            for (String file : service.getExternalCommandFiles())
            {
                evalFile(file);
            }
        }
    }

    /** Evaluates source in this scope on the calling thread and returns the result. */
    public Object eval(String source, String name)
    {
        Context cx = enter();
        try
        {
            return cx.evaluateString(fScope, source, name, 1, null);
        }
        finally
        {
            Context.exit();
        }
    }

    /** Evaluates a script file in this scope on the calling thread. */
    public void evalFile(String path) throws IOException
    {
        Context cx = enter();
        try (Reader reader = new FileReader(path))
        {
            cx.evaluateReader(fScope, reader, path, 1, null);
        }
        finally
        {
            Context.exit();
        }
    }

    /** Disposes the scriptable objects bound in this scope. */
    public void dispose()
    {
        for (IScriptableObject object : fObjects)
        {
            object.dispose();
        }
    }

    /** One line for an error: the script error's message or the Java exception's text. */
    public static String message(Throwable e)
    {
        return e instanceof RhinoException ? e.getMessage() : e.toString();
    }

    /** The JS stack and, for a Java exception, its stack trace. */
    public static String details(Throwable e)
    {
        StringBuilder text = new StringBuilder();
        if (e instanceof RhinoException)
        {
            text.append(((RhinoException) e).getScriptStackTrace());
        }
        Throwable cause = e instanceof WrappedException ? ((WrappedException) e).getWrappedException() : e;
        if (!(cause instanceof RhinoException))
        {
            java.io.StringWriter trace = new java.io.StringWriter();
            cause.printStackTrace(new java.io.PrintWriter(trace));
            text.append("Caused by: ").append(trace);
        }
        return text.toString();
    }

    /** Creates each service registered at the extension point once. */
    public static synchronized List<IScriptingService> getServices()
    {
        if (sServices == null)
        {
            sServices = new ArrayList<>();
            for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(SERVICES_ID))
            {
                try
                {
                    sServices.add((IScriptingService) element.createExecutableExtension("class"));
                }
                catch (CoreException e)
                {
                    Platform.getLog(Console.class).log(e.getStatus());
                }
            }
            sLoader = new ClassLoader(Console.class.getClassLoader())
            {
                @Override
                protected Class<?> findClass(String name) throws ClassNotFoundException
                {
                    for (IScriptingService service : sServices)
                    {
                        try
                        {
                            return service.getClass().getClassLoader().loadClass(name);
                        }
                        catch (ClassNotFoundException e)
                        {
                            // try the next service's bundle
                        }
                    }
                    throw new ClassNotFoundException(name);
                }
            };
        }
        return sServices;
    }

    /** Calls dispose() of every created service (console shut-down). */
    public static synchronized void disposeServices()
    {
        for (IScriptingService service : getServices())
        {
            service.dispose();
        }
    }

    private void put(String name, Object value)
    {
        ScriptableObject.putProperty(fScope, name, Context.javaToJS(value, fScope));
    }

    /** Enters a Rhino context on this thread that interprets ES6 and loads classes through sLoader. */
    private static Context enter()
    {
        getServices();
        Context cx = ContextFactory.getGlobal().enterContext();
        cx.setLanguageVersion(Context.VERSION_ES6);
        cx.setOptimizationLevel(-1);
        cx.setApplicationClassLoader(sLoader);
        return cx;
    }
}
