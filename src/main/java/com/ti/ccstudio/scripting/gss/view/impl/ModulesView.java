/*
 * Wraps the debugger's Modules view for scripts. Loading and adding symbols go straight to the
 * workbench window's debug service. Removing and reloading symbols work through the view itself:
 * they select a tree node by pattern, then run a context-menu action. The hide-symbol options are
 * set through the Preferences dialog. The tree wrapper is built on the first getControl call and
 * kept in fTree, and the detail pane is read from a private field by reflection.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.impl.DebugService;
import com.ti.ccstudio.scripting.gss.view.IModulesView;
import com.ti.ccstudio.scripting.ui.IDialog;
import com.ti.ccstudio.scripting.ui.SWTAccessor;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.action.IMenuAction;
import com.ti.ccstudio.scripting.ui.control.IButton;
import com.ti.ccstudio.scripting.ui.control.ICombo;
import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.control.impl.Tree;
import com.ti.ccstudio.scripting.ui.internal.SWTControlFactory;
import com.ti.ccstudio.scripting.ui.view.IDetailPane;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.debug.internal.ui.views.variables.VariablesView;
import org.eclipse.debug.internal.ui.views.variables.details.DetailPaneProxy;
import org.eclipse.debug.ui.AbstractDebugView;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewPart;

/**
 * Class ModulesView.
 */
public class ModulesView extends View implements IDetailPane, IModulesView {
    /**
     * Represents the tree displayed.
     */
    private Tree fTree;

    /**
     * Instantiates a new modules view.
     * 
     * @param view
     *            the view
     */
    public ModulesView(final IViewPart view) {
        // Passes the view-part id string and a new WorkbenchWindow built around the same view
        // part, so getWorkbenchWindow returns a window tied to this view.
        super(view, "org.eclipse.debug.ui.ModuleView", new WorkbenchWindow(view));
    }

    /**
     * {@inheritDoc}
     * 
     * @throws ScriptingException
     * @see com.ti.ccstudio.scripting.ui.view.IDetailPane#getDetailPane()
     */
    public IText getDetailPane() throws ScriptingException {
        try {
            // Reflection reads the private field "fDetailPane", as declared in VariablesView, from
            // fViewPart. If the field is missing, or the access fails, the catch below swallows
            // the error and control moves on to the exception at the end.
            Object o = SWTAccessor.getDeclaredField(fViewPart, VariablesView.class, "fDetailPane");
            if (o instanceof DetailPaneProxy) {
                DetailPaneProxy proxy = (DetailPaneProxy) o;
                Control control = proxy.getCurrentControl();
                // Only the control the proxy is showing right now is wrapped. The second argument
                // is null, and a wrapper that is not text-based falls through to the failure
                // report.
                IControl detailPane = SWTControlFactory.createScriptingControl(control, null);
                if (detailPane instanceof IText)
                    return (IText) detailPane;
            }
        } catch (Exception e) {
            // Ignored; reported below as a missing detail pane.
        }
        // Reached whenever no text wrapper could be returned. The failure is reported through
        // UIScripting.throwException, and the null return is reached only if that call returns
        // normally.
        UIScripting.throwException("No detail pane does not exist.");
        return null;
    }

    /**
     * {@inheritDoc}
     * 
     * @throws ScriptingException
     */
    public ITree getControl() throws ScriptingException {
        // Lazy create
        if (fTree == null) {
            // This cast assumes fViewPart is an AbstractDebugView whose viewer control is an SWT
            // Tree; if not, a ClassCastException is thrown.
            Viewer v = ((AbstractDebugView) fViewPart).getViewer();
            fTree = new com.ti.ccstudio.scripting.ui.control.impl.Tree(
                    (org.eclipse.swt.widgets.Tree) v.getControl(), this);
        }
        // Later calls return the same cached wrapper without looking at the viewer again.
        return fTree;
    }

    /**
     * The file name and both offsets are passed unchanged to the debug service, with no dialog
     * involved.
     */
    public void addSymbols(String fileName, int codeOffset, int ramOffset) throws ScriptingException {
        ((IWorkbenchWindow) getWorkbenchWindow()).getDebugService().addSymbols(fileName,
                codeOffset, ramOffset);
    }

    public void loadProgram(String fileName) throws ScriptingException {
        ((IWorkbenchWindow) getWorkbenchWindow()).getDebugService().loadProgram(fileName);
    }

    public void loadSymbols(String fileName, int codeOffset, int ramOffset)
            throws ScriptingException {
        ((IWorkbenchWindow) getWorkbenchWindow()).getDebugService().loadSymbols(fileName,
                codeOffset, ramOffset);
    }

    public void reloadSymbols(String fileName) throws ScriptingException {
        UIScripting.log();
        // The node is matched as a regular expression: fileName followed by ".*". For example,
        // "app" becomes "<regexp>app.*". Regex metacharacters in fileName keep their regex
        // meaning, so a '.' matches any character.
        getControl().selectNode("<regexp>" + fileName + ".*", false);
        IMenuAction reloadSymbolsAction = getContextMenuAction(RELOAD_SYMBOLS_CM);
        // When the action is disabled, for example because nothing suitable is selected, the call
        // does nothing and raises no error.
        if (reloadSymbolsAction.isEnabled()) {
            reloadSymbolsAction.run();
        }

    }

    public void removeAllSymbols() throws ScriptingException {
        UIScripting.log();
        // The view's tree is bypassed; all symbols are removed through the concrete debug service.
        getDebugService().removeAllSymbols();
    }

    public void removeSymbol(String fileName) throws ScriptingException {
        UIScripting.log();
        // After logging, the work passes to removeSymbols, which uses the tree selection and the
        // context menu.
        removeSymbols(fileName);
    }

    /**
     * Runs the named window menu action, waits for one of three dialog titles, fills in the
     * program file and, if setAddress is true, both offsets, then presses OK. Running the action
     * must come before waitUntilDialogOpens, or no dialog would appear to wait for.
     */
    private void executeAction(String action, String fileName, boolean setAddress, int codeoffset,
            int dataoffset) throws ScriptingException {
        IMenuAction loadSymbolsAction = getWorkbenchWindow().getMenuAction(action);
        loadSymbolsAction.run();
        // One pattern matches the 'Load Program'/'Load Symbols'/'Add Symbols' dialogs.
        IDialog loadProgramDlg = fWorkbenchWindow
                .waitUntilDialogOpens("<regexp>Load Program|Load Symbols|Add Symbols"); //$NON-NLS-1$

        // Populate 'Load Program' dialog.
        ICombo programFileCombo = (ICombo) loadProgramDlg.findControlByLabel(IText.class,
                "Program file");
        programFileCombo.setText(fileName);
        if (setAddress) {
            IText code = (IText) loadProgramDlg.findControlByLabel(IText.class,
                    "Code offset");
            // Offsets are written as decimal text, so 4096 becomes "4096".
            code.setText(Integer.toString(codeoffset));
            code = (IText) loadProgramDlg.findControlByLabel(IText.class,
                    "Data offset");
            code.setText(Integer.toString(dataoffset));
        }
        loadProgramDlg.pressButton("OK");
        // Blocking until the dialog has closed means the load has been accepted before the caller
        // goes on.
        loadProgramDlg.waitUntilClosed();

    }

    public void removeSymbols(String application) throws ScriptingException {
        String searchString = "<regexp>" + application + ".*";
        ITree removeSymbolsTree = getControl();
        // The node must be selected before the action is looked up and checked, because the
        // action's enabled state depends on the selection.
        removeSymbolsTree.selectNode(searchString, false);
        IMenuAction removeSymbolsAction = getContextMenuAction("Remove Symbols");
        // The action can be not enabled if no appropriate symbols can be found.
        if (removeSymbolsAction.isEnabled()) {
            removeSymbolsAction.run();
        }
    }

    /**
     * Gets the debug service.
     * 
     * @return the debug service
     * @throws ScriptingException
     *             the scripting exception
     */
    private DebugService getDebugService() throws ScriptingException {
        // Casts to the concrete WorkbenchWindow and DebugService classes, so removeAllSymbols can
        // use methods of the implementation type.
        WorkbenchWindow workbenchWindow = (WorkbenchWindow) getWorkbenchWindow();
        return (DebugService) workbenchWindow.getDebugService();
    }

    public void hideSymbolsWithDollarSign(boolean hide) throws ScriptingException {
        // Each of the three hide options passes the exact checkbox text that hideSymbols looks up
        // in the dialog.
        hideSymbols("Hide symbols with dollar sign", hide);
    }

    public void hideSymbolsWithDoubleUnderscore(boolean hide) throws ScriptingException {
        hideSymbols("Hide symbols with double underscore", hide);
    }

    public void hideLibrarySymbols(boolean hide) throws ScriptingException {
        hideSymbols("Hide library symbols", hide);
    }

    private void hideSymbols(String control, boolean hide) throws ScriptingException {
        // Opens Preferences from the view's menu and waits for the dialog titled "Preferences". It
        // then selects the Modules View page by its '/'-separated path and sets the checkbox to
        // the value of hide.
        IMenuAction preferences = getMenuAction("Preferences...");
        preferences.run();

        IDialog preferencesDlg = getWorkbenchWindow().waitUntilDialogOpens(
                "Preferences");
        ITree preferencesTree = (ITree) preferencesDlg.findControl(ITree.class);
        preferencesTree.selectNode("Code Composer Studio/Debug/Modules View", false);

        IButton checkbox = (IButton) preferencesDlg.findControlByText(IButton.class, control);
        checkbox.setChecked(hide);
        // Pressing "Apply and Close" both saves the checkbox state and closes the dialog.
        preferencesDlg.pressButton("Apply and Close");
    }      
}
