// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.internal;

import java.util.regex.Pattern;

public class StringUtils {
    /** "<regexp>..." is a Java regex over the whole text; else text equals pattern once '&' and a "\tAccel" are dropped. */
    public static boolean match(String text, String pattern) {
        if (text == null)
            return false;
        if (pattern.startsWith("<regexp>"))
            return Pattern.compile(pattern.substring(8), Pattern.DOTALL).matcher(text).matches();
        return text.replaceFirst("\t.*", "").replaceAll("&(.?)", "$1").equals(pattern);
    }

    public static String[] splitPath(String path) {
        String[] segments = path.split("/");
        for (int i = 0; i < segments.length; i++)
            segments[i] = segments[i].replace("<fs>", "/");
        return segments;
    }
}
