// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/** A path is "/"-separated node patterns from a root; a row counts the visible nodes. */
public interface ITree extends IControl
{
    /** Selects the first top-level node (deep: node at any depth) whose text matches. */
    void selectNodeByName(String name, boolean addToSelection, boolean deep) throws ScriptingException;

    String[] getSelectedNodesText() throws ScriptingException;

    void selectNode(String path, boolean addToSelection) throws ScriptingException;

    void selectNode(int row, boolean addToSelection) throws ScriptingException;

    void waitUntilNodeHasText(String path, int column, String pattern) throws ScriptingException;

    void waitUntilNodeHasText(int row, int column, String pattern) throws ScriptingException;

    /** The node's text, null when there is none (does not wait). */
    String getFirstNodeText(String path, int column) throws ScriptingException;

    String getNodeText(int row, int column) throws ScriptingException;

    int getRowCount() throws ScriptingException;

    /** Clicks the cell until its editor shows, and returns it (a check box: this tree). */
    IControl activateCellEditor(String path, int column, int attempts) throws ScriptingException;
}
