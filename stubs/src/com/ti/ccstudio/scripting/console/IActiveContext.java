// Stand-in for the host IDE's scripting console (not served by any registry).
package com.ti.ccstudio.scripting.console;

/** A scriptable object that also binds an alias to a context object. */
public interface IActiveContext
{
    String getContextAlias();

    Object getContextObject();
}
