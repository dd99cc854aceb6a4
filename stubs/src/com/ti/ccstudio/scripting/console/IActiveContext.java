// Stand-in for the host IDE's scripting console (not served by any registry).
package com.ti.ccstudio.scripting.console;

/** A scriptable object that also binds an alias to a context object computed at bind time. */
public interface IActiveContext
{
    /** The name under which the console binds getContextObject(). */
    String getContextAlias();

    /** The current context object. */
    Object getContextObject();
}
