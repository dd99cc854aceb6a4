// Stand-in for the host IDE's UI-scripting library (not served by any registry): the exception of every scripting call.
package com.ti.ccstudio.scripting.environment;

public class ScriptingException extends Exception
{
    private static final long serialVersionUID = 1L;
    private final int fCode;

    public ScriptingException(int code, Throwable cause)
    {
        super(cause.getMessage(), cause);
        fCode = code;
    }

    public ScriptingException(int code, String message)
    {
        super(message);
        fCode = code;
    }

    /** The error code given by the thrower. */
    public int getCode()
    {
        return fCode;
    }
}
