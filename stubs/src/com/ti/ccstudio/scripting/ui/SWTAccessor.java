// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui;

import java.lang.reflect.*;

public class SWTAccessor {
    public static Object getDeclaredField(Object obj, Class<?> declaringClass, String name) throws Exception {
        Field field = declaringClass.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }

    public static Object invoke(Object obj, String name, Object... args) throws Exception {
        for (Method m : obj.getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(obj, args);
            }
        throw new NoSuchMethodException(obj.getClass().getName() + "." + name);
    }
}
