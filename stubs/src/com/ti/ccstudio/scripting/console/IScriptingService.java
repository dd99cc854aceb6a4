// Stand-in for the host IDE's scripting console (not served by any registry): a service that a plug-in registers
// through the console's extension point com.ti.ccstudio.scripting.console.services.
package com.ti.ccstudio.scripting.console;

public interface IScriptingService
{
    /** A new object for one console's scope; disposed when the console ends. */
    IScriptableObject getScriptableObject();

    String[] getExternalCommandFiles();

    void dispose();
}
