// Plain stand-in for the host IDE's connected-probe record (not served by any registry).
package com.ti.ccstudio.system.setup.ui.views.internal;

/**
 * A debug probe connected to the host, with the project and launch settings the user gave it.
 */
public class ConnectedProbeData
{
    private final int fProbeID;
    private final String fProbeType;
    private final String fSerialNumber;
    private String fAssociatedProject;
    private boolean fLaunching;

    public ConnectedProbeData(int probeID, String probeType, String serialNumber)
    {
        fProbeID = probeID;
        fProbeType = probeType;
        fSerialNumber = serialNumber;
    }

    public int getProbeID()
    {
        return fProbeID;
    }

    public String getProbeType()
    {
        return fProbeType;
    }

    public String getSerialNumber()
    {
        return fSerialNumber;
    }

    /** @param project the project debugged through the probe, null for none */
    public void setAssociatedProject(String project)
    {
        fAssociatedProject = project;
    }

    public String getAssociatedProject()
    {
        return fAssociatedProject;
    }

    public boolean isLaunching()
    {
        return fLaunching;
    }

    /** @param launching whether a debug session starts on the probe when the view's Debug action runs */
    public void setLaunching(boolean launching)
    {
        fLaunching = launching;
    }
}
