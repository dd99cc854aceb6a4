package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.view.IView;

public interface IConnectedTargetsView extends IView {
    String ID = "com.ti.ccstudio.system.setup.ui.views.ConnectedTargetsView";
    String REFRESH_VT = "<regexp>.*Refresh.*";
    String DEBUG_VT = "<regexp>.*Debug.*";
    String CLEAR_VM = "<regexp>.*Clear.*";

    /**
     * Click the Refresh button to update the list of probes
     */
    void refreshProbes() throws ScriptingException;

    /**
     * Returns the number of probes listed
     */
    int getProbeCount() throws ScriptingException;

    /**
     * Returns the probe ID's for all of the probes listed
     */
    int[] getProbeIds() throws ScriptingException;

    /**
     * Returns the type of probe for all probes listed
     */
    String[] getProbeTypes() throws ScriptingException;

    /**
     * Returns the serial number of all probes listed
     */
    String[] getProbeSerialNumbers() throws ScriptingException;

    /**
     * Selects a project to apply to the selected probe ID
     */
    void setProbeProject(int probeId, String projectName) throws ScriptingException;

    /**
     * Enables or disables debugging for a probe.
     */
    void setProbeDebug(int probeId, boolean enabled) throws ScriptingException;

    /**
     * Selects the row based on the given index.
     */
    void selectRow(int index) throws ScriptingException;

    /**
     * Clears all probe setting for all probes listed in the view
     */
    void clearAllProbeSettings() throws ScriptingException;

    /**
     * Click the Identify button to identify the device and set it up for
     * debugging
     */
    void identifySelectedProbe(boolean enabled) throws ScriptingException;

    /**
     * Launches debug for connected targets view
     */
    void launchDebug(boolean enabled) throws ScriptingException;
}
