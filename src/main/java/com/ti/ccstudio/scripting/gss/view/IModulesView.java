package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.view.IDetailPane;
import com.ti.ccstudio.scripting.ui.view.IView;

public interface IModulesView extends IView, IDetailPane {
    String ID = "org.eclipse.debug.ui.ModuleView";
    String REMOVE_SYMBOLS_CM = "Remove Symbols";
    String RELOAD_SYMBOLS_CM = "Reload Symbols";
    String RELOAD_PROGRAM_CM = "Reload Program";
    String FIND_CM = "Find...";
    String OPEN_VT = "Open";
    String PREFERENCES_VM = "Preferences...";

    @Override
    ITree getControl() throws ScriptingException;

    @Override
    IText getDetailPane() throws ScriptingException;

    /**
     * Load the specified file as a program
     */
    void loadProgram(String fileName) throws ScriptingException;

    /**
     * Load symbols from the specified file at the given offset,
     *
     * Note: Use a -1 for the offset and 0 for the section to overload the
     * default functionality of 0 for the offset and section
     */
    void loadSymbols(String fileName, int offset, int section) throws ScriptingException;

    /**
     * Add symbols from the specified file at the given offset,
     *
     * Note: Use a -1 for the offset and 0 for the section to overload the
     * default functionality of 0 for the offset and section
     */
    void addSymbols(String fileName, int offset, int section) throws ScriptingException;

    /**
     * Removes symbols from the view based on the given name
     */
    void removeSymbol(String name) throws ScriptingException;

    /**
     * Reload symbols for the specified name
     */
    void reloadSymbols(String name) throws ScriptingException;

    /**
     * Removes all symbols from the view
     */
    void removeAllSymbols() throws ScriptingException;

    /**
     * Set the preference to hide symbols with dollar sign in name
     */
    void hideSymbolsWithDollarSign(boolean hide) throws ScriptingException;

    /**
     * Set the preference to hide symbols with double underscore in name
     */
    void hideSymbolsWithDoubleUnderscore(boolean hide) throws ScriptingException;

    /**
     * Set the preference to hide library symbols
     */
    void hideLibrarySymbols(boolean hide) throws ScriptingException;

}
