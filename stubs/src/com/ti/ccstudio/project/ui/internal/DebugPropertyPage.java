// Plain stand-in for the host IDE's project debug properties page.
package com.ti.ccstudio.project.ui.internal;

import java.util.HashMap;
import java.util.Map;
import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.dialogs.PropertyPage;

/** A labelled text per debug property; OK stores them in the project's settings (node com.ti.ccstudio.project). */
public class DebugPropertyPage extends PropertyPage {
    /**
     * Loads the two values from the project-scope node when the page is built. OK writes them back
     * and flushes, returning false if the flush fails.
     */
    private final Map<String, Text> fTexts = new HashMap<>();
    private IEclipsePreferences fSettings;

    protected Control createContents(Composite parent) {
        fSettings = new ProjectScope(getElement().getAdapter(IProject.class)).getNode("com.ti.ccstudio.project");
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(2, false));
        for (String property : new String[] {"DEBUG_PROPERTY_SETUP", "DEBUG_PROPERTY_CONNECT_TO_CPU"}) {
            new Label(c, SWT.NONE).setText(property);
            fTexts.put(property, new Text(c, SWT.BORDER));
            fTexts.get(property).setText(fSettings.get(property, ""));
        }
        return c;
    }

    public boolean performOk() {
        fTexts.forEach((property, text) -> fSettings.put(property, text.getText()));
        try {
            fSettings.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
