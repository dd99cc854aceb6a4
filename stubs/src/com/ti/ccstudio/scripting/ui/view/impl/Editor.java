// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.view.impl;

import com.ti.ccstudio.scripting.ui.IWorkbenchWindow;
import com.ti.ccstudio.scripting.ui.view.IEditor;
import org.eclipse.ui.IEditorPart;

public class Editor extends View implements IEditor {
    protected IEditorPart fEditorPart;

    public Editor(IEditorPart editorPart, IWorkbenchWindow window) {
        super(null, null, window);
        fEditorPart = editorPart;
        fPart = editorPart;
    }
}
