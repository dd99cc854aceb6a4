/*
 * Lets scripts drive the Resource Explorer editor by finding its controls inside the editor's
 * composite and then reading them or acting on them. Controls are found by their type alone, by
 * their button text, or by the label in front of them. No control is kept in a field, so every
 * call repeats the lookup against the current widget tree. Each public method first logs through
 * UIScripting.log(). Methods that change the UI call activate() before acting, while plain reads
 * and the browser URL methods do not.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IResourceExplorer;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.control.IButton;
import com.ti.ccstudio.scripting.ui.control.ICombo;
import com.ti.ccstudio.scripting.ui.control.IComposite;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.control.IWebBrowser;
import com.ti.ccstudio.scripting.ui.internal.StringUtils;
import com.ti.ccstudio.scripting.ui.internal.Waiter;
import com.ti.ccstudio.scripting.ui.view.impl.Editor;

import java.util.regex.Pattern;

import org.eclipse.ui.IEditorPart;

/**
 * The Resource Explorer editor: push buttons Home/Back/Forward/Stop, combos after the labels "URL:" (the URL
 * history), "Package:", "Device:" and "Topic:", a text after "Filter:", the node tree and the browser.
 */
public class ResourceExplorer extends Editor implements IResourceExplorer {

    public ResourceExplorer(IEditorPart editor) {
        super(editor, new WorkbenchWindow(editor));
    }

    private IComposite composite() throws ScriptingException {
        // The base class's control is cast to a composite, and every lookup in this class goes
        // through it. It has to call super.getControl(), because this class's getControl() returns
        // the node tree instead.
        return (IComposite) super.getControl();
    }

    private IButton getButton(String text) throws ScriptingException {
        // Buttons are matched by their text, so the names given by the navigation methods ("Home",
        // "Back", "Forward", "Stop") must match the buttons' text.
        return (IButton) composite().findControlByText(IButton.class, text);
    }

    private void click(String button) throws ScriptingException {
        // The editor is activated before the lookup, so it is the active part when the button is
        // pressed or the combo item is chosen.
        activate();
        getButton(button).click();
    }

    private void select(String combo, String item) throws ScriptingException {
        activate();
        getCombo(combo).selectItem(item);
    }

    private ICombo getCombo(String label) throws ScriptingException {
        // Combos are found by the label in front of them, and that label includes its trailing
        // colon, as in "Package:" or "URL:".
        return (ICombo) composite().findControlByLabel(ICombo.class, label);
    }

    /**
     * Overrides the base getControl() so that callers get the node tree rather than the composite
     * that holds it.
     */
    public ITree getControl() throws ScriptingException {
        return (ITree) composite().findControl(ITree.class);
    }

    public IWebBrowser getBrowserControl() throws ScriptingException {
        return (IWebBrowser) composite().findControl(IWebBrowser.class);
    }

    /**
     * The can* queries only read the enabled state and do not activate the editor, so asking never
     * changes which part is active.
     */
    public boolean canGoHome() throws ScriptingException {
        UIScripting.log();
        return getButton("Home").isEnabled();
    }

    public void goHome() throws ScriptingException {
        UIScripting.log();
        click("Home");
    }

    public boolean canGoBack() throws ScriptingException {
        UIScripting.log();
        return getButton("Back").isEnabled();
    }

    public void goBack() throws ScriptingException {
        UIScripting.log();
        click("Back");
    }

    public boolean canGoForward() throws ScriptingException {
        UIScripting.log();
        return getButton("Forward").isEnabled();
    }

    public void goForward() throws ScriptingException {
        UIScripting.log();
        click("Forward");
    }

    public boolean canStop() throws ScriptingException {
        UIScripting.log();
        return getButton("Stop").isEnabled();
    }

    public void stop() throws ScriptingException {
        UIScripting.log();
        click("Stop");
    }

    public boolean canSelectPackage() throws ScriptingException {
        UIScripting.log();
        return getCombo("Package:").isEnabled();
    }

    /**
     * The id is handed to ICombo.selectItem unchanged, so it is matched by selectItem's own rule.
     * selectURLHistory shows that a "<regexp>" prefix turns the argument into a pattern.
     */
    public void selectPackage(String id) throws ScriptingException {
        UIScripting.log();
        select("Package:", id);
    }

    public String getSelectedPackage() throws ScriptingException {
        UIScripting.log();
        return getCombo("Package:").getText();
    }

    public String[] getPackages() throws ScriptingException {
        UIScripting.log();
        return getCombo("Package:").getItems();
    }

    public boolean canSelectDevice() throws ScriptingException {
        UIScripting.log();
        return getCombo("Device:").isEnabled();
    }

    public void selectDevice(String id) throws ScriptingException {
        UIScripting.log();
        select("Device:", id);
    }

    public String getSelectedDevice() throws ScriptingException {
        UIScripting.log();
        return getCombo("Device:").getText();
    }

    public String[] getDevices() throws ScriptingException {
        UIScripting.log();
        return getCombo("Device:").getItems();
    }

    public boolean canSelectTopic() throws ScriptingException {
        UIScripting.log();
        return getCombo("Topic:").isEnabled();
    }

    public void selectTopic(String id) throws ScriptingException {
        UIScripting.log();
        select("Topic:", id);
    }

    public String getSelectedTopic() throws ScriptingException {
        UIScripting.log();
        return getCombo("Topic:").getText();
    }

    public String[] getTopics() throws ScriptingException {
        UIScripting.log();
        return getCombo("Topic:").getItems();
    }

    public void setFilterText(String text) throws ScriptingException {
        UIScripting.log();
        activate();
        ((IText) composite().findControlByLabel(IText.class, "Filter:")).setText(text);
    }

    public String getFilterText() throws ScriptingException {
        UIScripting.log();
        return composite().findControlByLabel(IText.class, "Filter:").getText();
    }

    public void selectNode(String text) throws ScriptingException {
        UIScripting.log();
        activate();
        // The editor is activated before the tree selection, and the two boolean arguments are
        // always passed as the same fixed values.
        getControl().selectNodeByName(text, false, true);
    }

    public void setURL(String url) throws ScriptingException {
        UIScripting.log();
        // Sets the browser's URL directly, without activating the editor or touching the URL
        // combo, and returns without waiting. waitUntilURLHasText is the call that waits for the
        // result.
        getBrowserControl().setUrl(url);
    }

    public String getURL() throws ScriptingException {
        UIScripting.log();
        return getBrowserControl().getUrl();
    }

    public String[] getURLHistory() throws ScriptingException {
        UIScripting.log();
        return getCombo("URL:").getItems();
    }

    /**
     * urlIdx indexes the array returned by getItems(), so an index outside it throws
     * ArrayIndexOutOfBoundsException before any selection is made. Example: for the items
     * ["a?b=1"] and the index 0, the argument becomes "<regexp>\Qa?b=1\E".
     */
    public void selectURLHistory(int urlIdx) throws ScriptingException {
        UIScripting.log();
        activate();
        ICombo history = getCombo("URL:");
        // match the URL literally ('&' and regexp characters are common in URLs)
        history.selectItem("<regexp>" + Pattern.quote(history.getItems()[urlIdx]));
    }

    public void waitUntilURLHasText(String url) throws ScriptingException {
        UIScripting.log();
        // The browser is looked up once, before waiting, so every poll of the condition reads the
        // URL from the same control.
        IWebBrowser browser = getBrowserControl();
        Waiter.waitUntil(() -> StringUtils.match(browser.getUrl(), url));
    }
}
