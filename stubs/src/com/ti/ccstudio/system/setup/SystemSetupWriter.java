// Plain stand-in for the host IDE's target configuration writer (not served by any registry): the shared reader.
package com.ti.ccstudio.system.setup;

/**
 * The shared target configuration reader/writer.
 */
public class SystemSetupWriter extends SystemSetupReader
{
    private static final SystemSetupWriter fInstance = new SystemSetupWriter();

    public static SystemSetupWriter getInstance()
    {
        return fInstance;
    }
}
