// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/**
 * A Tree. A path is "/"-separated node patterns from a root node (see StringUtils.match); a row counts the
 * visible nodes from the top.
 */
public interface ITree extends IControl
{
    /** Selects the first node at any depth (deep) or at the top level whose text matches name. */
    void selectNodeByName(String name, boolean addToSelection, boolean deep) throws ScriptingException;

    /** The texts of the selected nodes. */
    String[] getSelectedNodesText() throws ScriptingException;

    /** Expands to and selects the node at path. */
    void selectNode(String path, boolean addToSelection) throws ScriptingException;

    void selectNode(int row, boolean addToSelection) throws ScriptingException;

    /** Waits until the node at path exists and its column's text matches the pattern. */
    void waitUntilNodeHasText(String path, int column, String pattern) throws ScriptingException;

    void waitUntilNodeHasText(int row, int column, String pattern) throws ScriptingException;

    /** The column's text of the first node that matches path. */
    String getFirstNodeText(String path, int column) throws ScriptingException;

    /** The column's text of the visible node at row. */
    String getNodeText(int row, int column) throws ScriptingException;

    /** The number of visible nodes. */
    int getRowCount() throws ScriptingException;

    /**
     * Clicks the cell of the node at path until its cell editor shows, at most attempts times, and returns the
     * editor control (a check-box editor toggles on activation).
     */
    IControl activateCellEditor(String path, int column, int attempts) throws ScriptingException;
}
