// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IWebBrowser;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.view.IView;
import org.eclipse.swt.browser.Browser;

public class WebBrowser extends Control implements IWebBrowser {
    private final Browser fBrowser;

    public WebBrowser(Browser browser, IView view) {
        super(browser, view);
        fBrowser = browser;
    }

    public Object evaluate(String script) throws ScriptingException {
        String quoted = script.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        return SafeRunnable.sync(() -> fBrowser.evaluate("return eval('" + quoted + "');"));
    }

    public String getUrl() throws ScriptingException {
        return SafeRunnable.sync(fBrowser::getUrl);
    }

    public void setUrl(String url) throws ScriptingException {
        SafeRunnable.sync(() -> fBrowser.setUrl(url));
    }
}
