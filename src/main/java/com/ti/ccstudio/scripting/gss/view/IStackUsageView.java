package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.view.IView;

import org.eclipse.ui.texteditor.ITextEditor;

@SuppressWarnings("nls")
public interface IStackUsageView extends IView
{
    static final String ID = "com.ti.ccstudio.project.ui.views.StackUsageView";
    
    /** The annotation context menu. */
    static final String ANNOTATION_CM = "Annotation";

    /**
     * This API returns number of nodes in Stack view
     * @return number of stack Nodes. 
     * @throws ScriptingException
     */
    public int getNumberOfNodes() throws ScriptingException;
    
    /**
     * This API returns function name of the requested row value on the tree view
     * @param depth row index, starts from 0.
     * @throws ScriptingException
     */
    public String getFunction(int depth) throws ScriptingException;
    
    /**
     * This API returns inclusive count of the requested row value on the tree view
     * @param depth row index, starts from 0.
     * @throws ScriptingException
     */
    public String getInclusiveCount(int depth) throws ScriptingException;
    
    /**
     * This API returns exclusive count of the requested row value on the tree view
     * @param depth row index, starts from 0.
     * @throws ScriptingException
     */
    public String getExclusiveCount(int depth) throws ScriptingException;
    
    /**
     * This API returns exclusive count of the requested function on the tree view
     * @param functionName name of the function
     * @throws ScriptingException
     */
    public String getExclusiveCount(String functionName) throws ScriptingException;
    
    /**
     * This API returns error message of the stack view, if available
     * @return error message
     * @throws ScriptingException
     */
    public String getErrorMessage() throws ScriptingException;
    
    /** This API opens the source file for Stack view functions and 
     * returns the text editor
     * 
     * @return The opened instance of text editor
     * @throws ScriptingException
     */
    public ITextEditor openFunctionSourceFile()
            throws ScriptingException;
    
    /**
     * Returns the control for the Stack Usage View.
     * 
     * @return ITree Stack Usage tree.
     * @throws ScriptingException
     */
    @Override
    public ITree getControl() throws ScriptingException;
}
