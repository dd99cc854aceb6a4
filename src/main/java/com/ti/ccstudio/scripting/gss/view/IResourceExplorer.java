package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.control.IWebBrowser;
import com.ti.ccstudio.scripting.ui.view.IEditor;

@SuppressWarnings("nls")
public interface IResourceExplorer extends IEditor
{
    static final String ID = "com.ti.ccstudio.resource.explorer.editor.resourceExplorer";
    

    /**
     * @return the tree view control of the resource explorer
     * @throws ScriptingException
     */
    @Override
    public ITree getControl() throws ScriptingException;

    /**
     * @return the browser control of the resource explorer
     * @throws ScriptingException
     */
    public IWebBrowser getBrowserControl() throws ScriptingException;

    /**
     * @return true/false if the home button is enabled
     * @throws ScriptingException
     */
    public boolean canGoHome() throws ScriptingException;

    /**
     * Click on the toolbar button that goes home
     * @throws ScriptingException
     */
    public void goHome() throws ScriptingException;

    /**
     * @return true/false if the back button is enabled
     * @throws ScriptingException
     */
    public boolean canGoBack() throws ScriptingException;

    /**
     * Click on the toolbar button that goes back
     * @throws ScriptingException
     */
    public void goBack() throws ScriptingException;

    /**
     * @return true/false if the forward button is enabled
     * @throws ScriptingException
     */
    public boolean canGoForward() throws ScriptingException;

    /**
     * Click on the toolbar button that goes forward
     * @throws ScriptingException
     */
    public void goForward() throws ScriptingException;


    /**
     * @return true/false if the stop button is enabled
     * @throws ScriptingException
     */
    public boolean canStop() throws ScriptingException;

    /**
     * Click on the toolbar button that stops the current operation
     * @throws ScriptingException
     */
    public void stop() throws ScriptingException;

    /**
     * @return true/false if the package combo is enabled
     * @throws ScriptingException
     */
    public boolean canSelectPackage() throws ScriptingException;

    /**
     * @param id package to select
     * @throws ScriptingException
     */
    public void selectPackage(String id) throws ScriptingException;

    /**
     * @return the id of the currently selected package
     * @throws ScriptingException
     */
    public String getSelectedPackage() throws ScriptingException;

    /**
     * @return An array of all the packages available 
     * @throws ScriptingException
     */
    public String[] getPackages() throws ScriptingException;

    /**
     * @return true/false if the device combo is enabled
     * @throws ScriptingException
     */
    public boolean canSelectDevice() throws ScriptingException;

    /**
     * @param id device to select
     * @throws ScriptingException
     */
    public void selectDevice(String id) throws ScriptingException;

    /**
     * @return the id of the currently selected device
     * @throws ScriptingException
     */
    public String getSelectedDevice() throws ScriptingException;

    /**
     * @return An array of all the devices available
     * @throws ScriptingException
     */
    public String[] getDevices() throws ScriptingException;

    /**
     * @return true/false if the topic combo is enabled
     * @throws ScriptingException
     */
    public boolean canSelectTopic() throws ScriptingException;

    /**
     * @param id topic to select
     * @throws ScriptingException
     */
    public void selectTopic(String id) throws ScriptingException;

    /**
     * @return the id of the currently selected topic
     * @throws ScriptingException
     */
    public String getSelectedTopic() throws ScriptingException;

    /**
     * @return An array of String representing topic ids
     * @throws ScriptingException
     */
    public String[] getTopics() throws ScriptingException;

    /**
     * This method sets the text in the toolbar text widget
     * 
     * @param text - is the text to set
     * @throws ScriptingException
     */
    public void setFilterText(String text) throws ScriptingException;
    
    
    /**
     * This method gets the text from the toolbar text widget
     * 
     * @return text - the text entered in the widget
     * @throws ScriptingException
     */
    public String getFilterText() throws ScriptingException;

    /**
     *  Select the node with the given name in the tree
     *  @param text - node name
     *  @throws ScriptingException
     */
    public void selectNode(String text) throws ScriptingException;

    /**
     * This method sets the URL in the embedded web browser.
     * 
     * @param url - URL to set.
     * @throws ScriptingException
     */
    public void setURL(String url) throws ScriptingException;
    
    /**
     * This method gets the URL from the embedded web browser. 
     * 
     * @return String - URL of current page.
     * @throws ScriptingException
     */
    public String getURL() throws ScriptingException;
    
    /**
     * This method gets the URL history. 
     * 
     * @return String - array of all URL strings.
     * @throws ScriptingException
     */
    public String[] getURLHistory() throws ScriptingException;
    
    /**
     * This method selects URL in the URL history.
     * @param urlIdx - index of the URL selection.
     * @throws ScriptingException
     */
    public void selectURLHistory(int urlIdx) throws ScriptingException;

    /**
     * Wait for the URL to have the specified text.
     * 
     * @param url - URL text to wait for.
     * @throws ScriptingException
     */
    public void waitUntilURLHasText(String url) throws ScriptingException;
}
