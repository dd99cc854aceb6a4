// Stand-in for the host IDE's scripting console (not served by any registry): a service that a plug-in registers
// through the console's extension point com.ti.ccstudio.scripting.console.services.
package com.ti.ccstudio.scripting.console;

public interface IScriptingService
{
    /** A new object to bind in one console's scope; disposed when the console ends. */
    IScriptableObject getScriptableObject();

    /** Absolute paths of files listing the service's keywords, one a line. */
    String[] getKeywordFiles();

    /** Absolute paths of script files that the console evaluates before the user's script. */
    String[] getExternalCommandFiles();

    /** Class name prefixes that the console's auto-completion offers. */
    String[] getAutoCompleteClassPrefix();

    /** Called when the console shuts down. */
    void dispose();
}
