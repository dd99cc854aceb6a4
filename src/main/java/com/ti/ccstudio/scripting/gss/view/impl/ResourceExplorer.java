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

    /** The composite of the whole editor. */
    private IComposite getEditorComposite() throws ScriptingException {
        return (IComposite) super.getControl();
    }

    private IButton getButton(String text) throws ScriptingException {
        return (IButton) getEditorComposite().findControlByText(IButton.class, text);
    }

    private ICombo getCombo(String label) throws ScriptingException {
        return (ICombo) getEditorComposite().findControlByLabel(ICombo.class, label);
    }

    @Override
    public ITree getControl() throws ScriptingException {
        return (ITree) getEditorComposite().findControl(ITree.class);
    }

    @Override
    public IWebBrowser getBrowserControl() throws ScriptingException {
        return (IWebBrowser) getEditorComposite().findControl(IWebBrowser.class);
    }

    @Override
    public boolean canGoHome() throws ScriptingException {
        UIScripting.log();
        return getButton("Home").isEnabled();
    }

    @Override
    public void goHome() throws ScriptingException {
        UIScripting.log();
        activate();
        getButton("Home").click();
    }

    @Override
    public boolean canGoBack() throws ScriptingException {
        UIScripting.log();
        return getButton("Back").isEnabled();
    }

    @Override
    public void goBack() throws ScriptingException {
        UIScripting.log();
        activate();
        getButton("Back").click();
    }

    @Override
    public boolean canGoForward() throws ScriptingException {
        UIScripting.log();
        return getButton("Forward").isEnabled();
    }

    @Override
    public void goForward() throws ScriptingException {
        UIScripting.log();
        activate();
        getButton("Forward").click();
    }

    @Override
    public boolean canStop() throws ScriptingException {
        UIScripting.log();
        return getButton("Stop").isEnabled();
    }

    @Override
    public void stop() throws ScriptingException {
        UIScripting.log();
        activate();
        getButton("Stop").click();
    }

    @Override
    public boolean canSelectPackage() throws ScriptingException {
        UIScripting.log();
        return getCombo("Package:").isEnabled();
    }

    @Override
    public void selectPackage(String id) throws ScriptingException {
        UIScripting.log();
        activate();
        getCombo("Package:").selectItem(id);
    }

    @Override
    public String getSelectedPackage() throws ScriptingException {
        UIScripting.log();
        return getCombo("Package:").getText();
    }

    @Override
    public String[] getPackages() throws ScriptingException {
        UIScripting.log();
        return getCombo("Package:").getItems();
    }

    @Override
    public boolean canSelectDevice() throws ScriptingException {
        UIScripting.log();
        return getCombo("Device:").isEnabled();
    }

    @Override
    public void selectDevice(String id) throws ScriptingException {
        UIScripting.log();
        activate();
        getCombo("Device:").selectItem(id);
    }

    @Override
    public String getSelectedDevice() throws ScriptingException {
        UIScripting.log();
        return getCombo("Device:").getText();
    }

    @Override
    public String[] getDevices() throws ScriptingException {
        UIScripting.log();
        return getCombo("Device:").getItems();
    }

    @Override
    public boolean canSelectTopic() throws ScriptingException {
        UIScripting.log();
        return getCombo("Topic:").isEnabled();
    }

    @Override
    public void selectTopic(String id) throws ScriptingException {
        UIScripting.log();
        activate();
        getCombo("Topic:").selectItem(id);
    }

    @Override
    public String getSelectedTopic() throws ScriptingException {
        UIScripting.log();
        return getCombo("Topic:").getText();
    }

    @Override
    public String[] getTopics() throws ScriptingException {
        UIScripting.log();
        return getCombo("Topic:").getItems();
    }

    @Override
    public void setFilterText(String text) throws ScriptingException {
        UIScripting.log();
        activate();
        ((IText) getEditorComposite().findControlByLabel(IText.class, "Filter:")).setText(text);
    }

    @Override
    public String getFilterText() throws ScriptingException {
        UIScripting.log();
        return getEditorComposite().findControlByLabel(IText.class, "Filter:").getText();
    }

    @Override
    public void selectNode(String text) throws ScriptingException {
        UIScripting.log();
        activate();
        getControl().selectNodeByName(text, false, true);
    }

    @Override
    public void setURL(String url) throws ScriptingException {
        UIScripting.log();
        getBrowserControl().setUrl(url);
    }

    @Override
    public String getURL() throws ScriptingException {
        UIScripting.log();
        return getBrowserControl().getUrl();
    }

    @Override
    public String[] getURLHistory() throws ScriptingException {
        UIScripting.log();
        return getCombo("URL:").getItems();
    }

    @Override
    public void selectURLHistory(int urlIdx) throws ScriptingException {
        UIScripting.log();
        activate();
        ICombo history = getCombo("URL:");
        // match the URL literally ('&' and regexp characters are common in URLs)
        history.selectItem("<regexp>" + Pattern.quote(history.getItems()[urlIdx])); //$NON-NLS-1$
    }

    @Override
    public void waitUntilURLHasText(final String url) throws ScriptingException {
        UIScripting.log();
        final IWebBrowser browser = getBrowserControl();
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            @Override
            public boolean check() throws Exception {
                return StringUtils.match(browser.getUrl(), url);
            }
        });
    }
}
