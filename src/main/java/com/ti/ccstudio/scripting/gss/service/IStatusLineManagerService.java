package com.ti.ccstudio.scripting.gss.service;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/**
 * Reads the indicators (labels) of the status bars in the window's status line.
 */
public interface IStatusLineManagerService
{
    /** Id of the target status bar. */
    String TARGET_STATUS_BAR_ID = "com.ti.ccstudio.debug.ui.targetStatus";
    /** Id of the profile clock status bar. */
    String PROFILE_CLOCK_STATUS_BAR_ID = "com.ti.ccstudio.debug.ui.profileClockStatus";

    /**
     * @return whether the target status bar shows an indicator
     */
    boolean hasIndicator() throws ScriptingException;

    /**
     * @return whether the target status bar shows the indicator of the given id
     */
    boolean isIndicatorExist(String id) throws ScriptingException;

    /**
     * @return the text of the target status bar's indicator of the given id
     */
    String getIndicatorLabel(String id) throws ScriptingException;

    /**
     * @return the text of the indicator of the given id on the given status bar
     */
    String getIndicatorLabel(String statusBarId, String indicatorId) throws ScriptingException;

    /**
     * @return the texts of the target status bar's indicators
     */
    String[] getIndicatorLabels() throws ScriptingException;

    /**
     * @return the texts of the given status bar's indicators
     */
    String[] getIndicatorLabels(String statusBarId) throws ScriptingException;

    /**
     * Waits until an indicator of the target status bar matches the text pattern.
     */
    void waitUntilHasText(String text) throws ScriptingException;

    /**
     * Waits until an indicator of the given status bar matches the text pattern.
     */
    void waitUntilHasText(String statusBarId, String text) throws ScriptingException;

    /**
     * Waits until the given status bar has the expected number of indicators.
     */
    void waitUntilCountEquals(String statusBarId, int expectedCount) throws ScriptingException;

    /**
     * Waits until the indicator is visible and has text.
     */
    void waitUnitlIndicatorVisible(String statusBarId, String indicatorId) throws ScriptingException;

    /**
     * Waits until the indicator is gone or hidden.
     */
    void waitUnitlIndicatorNotVisible(String statusBarId, String indicatorId) throws ScriptingException;

    /**
     * Waits until the status bar has indicators, all visible and with text.
     */
    void waitUnitlNotEmpty(String statusBarId) throws ScriptingException;

    /**
     * Waits until no indicator of the status bar is visible.
     */
    void waitUnitlEmpty(String statusBarId) throws ScriptingException;
}
