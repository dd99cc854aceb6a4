// Stand-in for the host IDE's UI-scripting library (not served by any registry): the exception of every scripting call.
package com.ti.ccstudio.scripting.environment;

public class ScriptingException extends Exception {
    public ScriptingException(int code, Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public ScriptingException(int code, String message) {
        super(message);
    }
}
