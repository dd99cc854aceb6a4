// Plain stand-in for the host IDE's scripting console: one Rhino scope with the registered services' bindings.
package com.ti.ccstudio.scripting.console;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import org.eclipse.core.runtime.*;
import org.eclipse.ui.IWorkbenchWindow;
import org.mozilla.javascript.*;

public class Console {
    static final List<IScriptingService> sServices = new ArrayList<>();
    private final List<IScriptableObject> fObjects = new ArrayList<>();
    private final Scriptable fScope;

    static {
        for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("com.ti.ccstudio.scripting.console.services"))
            try {
                sServices.add((IScriptingService) e.createExecutableExtension("class"));
            } catch (CoreException x) {
                Platform.getLog(Console.class).log(x.getStatus());
            }
    }

    public Console(IWorkbenchWindow window, Consumer<String> out) {
        Context cx = enter();
        try {
            fScope = new ImporterTopLevel(cx);
            put("print", new LambdaFunction(fScope, "print", 0, (c, scope, thisObj, args) -> {
                out.accept(String.join(" ", Arrays.stream(args).map(Context::toString).toArray(String[]::new)));
                return Context.getUndefinedValue();
            }));
            for (IScriptingService service : sServices) {
                IScriptableObject object = service.getScriptableObject();
                fObjects.add(object);
                put(object.getName(), object.getScriptObject(window));
                if (object instanceof IActiveContext context)
                    put(context.getContextAlias(), context.getContextObject());
            }
        } finally {
            Context.exit();
        }
    }

    private void put(String name, Object value) {
        ScriptableObject.putProperty(fScope, name, Context.javaToJS(value, fScope));
    }

    public void loadCommandFiles() throws IOException {
        for (IScriptingService service : sServices)
            for (String file : service.getExternalCommandFiles())
                evalFile(file);
    }

    public Object eval(String source, String name) {
        Context cx = enter();
        try {
            return cx.evaluateString(fScope, source, name, 1, null);
        } finally {
            Context.exit();
        }
    }

    public void evalFile(String path) throws IOException {
        eval(Files.readString(Paths.get(path)), path);
    }

    public void dispose() {
        fObjects.forEach(IScriptableObject::dispose);
    }

    public static String message(Throwable e) {
        return e instanceof RhinoException ? e.getMessage() : e.toString();
    }

    /** Classes load through this bundle, whose dynamic imports reach every bundle's exports. */
    private static Context enter() {
        Context cx = ContextFactory.getGlobal().enterContext();
        cx.setLanguageVersion(Context.VERSION_ES6);
        cx.setOptimizationLevel(-1);
        cx.setApplicationClassLoader(Console.class.getClassLoader());
        return cx;
    }
}
