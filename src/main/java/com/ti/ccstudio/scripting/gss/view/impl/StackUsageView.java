/*
 * Lets scripts query the stack usage view. Each query builds a SafeRunnable that reads the view's
 * bar tree or error label and stores the value in a fresh ReturnValClass. The runnable is run on
 * the UI thread through Display.syncExec, which blocks, so the caller reads the stored value only
 * after it has been set. Rows are the tree's top-level items: column 0 holds the function name,
 * column 1 the exclusive count and column 2 the inclusive count. getControl wraps the same SWT
 * tree once and keeps the wrapper.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.project.ui.views.internal.stackusage.FunctionData;
import com.ti.ccstudio.project.ui.views.internal.stackusage.StackBarTree;
import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IStackUsageView;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;

public class StackUsageView extends View implements IStackUsageView
{
  /**
   * Represents the tree displayed.
   */
  private ITree fTree;

  /**
   * Holds the results computed on the UI thread.
   */
  class ReturnValClass
  {
      /**
       * These defaults (0 or null) are returned if syncExec comes back without the runnable having
       * assigned a field.
       */
      public int length = 0;
      public String function=null;
      public String  inclusive=null;
      public String exclusive=null;
      public String errorMessage;
      public ITextEditor editor=null;
  }

  /**
   * Instantiates a new stack usage view.
   * 
   * @param view
   *            the view
   */
  public StackUsageView(final IViewPart view)
  {
    super(view, "com.ti.ccstudio.project.ui.views.StackUsageView", new WorkbenchWindow(view));
  }
  public int getNumberOfNodes(){

    final ReturnValClass retVal = new ReturnValClass();
    SafeRunnable r = new SafeRunnable()
    {
      protected void safeRun() throws Exception
      {
          StackBarTree bartree=((com.ti.ccstudio.project.ui.views.internal.stackusage.StackUsageView)fViewPart).getTree();
          TreeItem[] items = bartree.getTree().getItems();
          // Counts top-level items only; child items under a function are not included.
          retVal.length = items.length;
      }
  };
  // syncExec blocks the calling thread until safeRun has finished, which is why the final retVal
  // holder can be read right after it.
  PlatformUI.getWorkbench().getDisplay().syncExec(r);
  return retVal.length;
  }
  public String getFunction(final int index)throws ScriptingException{

    final ReturnValClass retVal = new ReturnValClass();
    SafeRunnable r = new SafeRunnable()
    {
      protected void safeRun() throws Exception
      {
          StackBarTree bartree=((com.ti.ccstudio.project.ui.views.internal.stackusage.StackUsageView)fViewPart).getTree();
          // The index is zero-based. Per SWT, getItem throws IllegalArgumentException when the
          // index is outside 0 to itemCount-1.
          TreeItem item = bartree.getTree().getItem(index);
          // getText() with no argument returns column 0, the function name.
          retVal.function = item.getText();
            
             
      }
   };
   PlatformUI.getWorkbench().getDisplay().syncExec(r);
   return retVal.function;

  }
  public String getInclusiveCount(final int index)throws ScriptingException{

    final ReturnValClass retVal = new ReturnValClass();
    SafeRunnable r = new SafeRunnable()
    {
        protected void safeRun() throws Exception
        {

        StackBarTree bartree=((com.ti.ccstudio.project.ui.views.internal.stackusage.StackUsageView)fViewPart).getTree();
          TreeItem item = bartree.getTree().getItem(index);           
           // Column 2 holds the inclusive count, returned as the displayed text rather than a
           // number.
           retVal.inclusive=item.getText(2);        
      }
  };
  PlatformUI.getWorkbench().getDisplay().syncExec(r); 
  return retVal.inclusive;
  }
  public String getExclusiveCount(final int index)throws ScriptingException{
    final ReturnValClass retVal = new ReturnValClass();
    SafeRunnable r = new SafeRunnable()
    {
      protected void safeRun() throws Exception
      {
          StackBarTree bartree=((com.ti.ccstudio.project.ui.views.internal.stackusage.StackUsageView)fViewPart).getTree();
          TreeItem item = bartree.getTree().getItem(index);           
          // Column 1 holds the exclusive count.
          retVal.exclusive=item.getText(1);
            
      }
  };
  PlatformUI.getWorkbench().getDisplay().syncExec(r);
  return retVal.exclusive;
  }

  public String getExclusiveCount(final String functionName)throws ScriptingException{
    final ReturnValClass retVal = new ReturnValClass();
    SafeRunnable r = new SafeRunnable()
    {
      protected void safeRun() throws Exception
      {
          StackBarTree bartree=((com.ti.ccstudio.project.ui.views.internal.stackusage.StackUsageView)fViewPart).getTree();

          // Every top-level item is checked, and its label is trimmed before the exact match. If
          // several rows match, the last one wins; if none match, null is returned.
          for(TreeItem item:bartree.getTree().getItems()) {
              if(item.getText().trim().equals(functionName))
                retVal.exclusive=item.getText(1);
          }
            
      }
  };
  PlatformUI.getWorkbench().getDisplay().syncExec(r);
  return retVal.exclusive;
  }

  public String getErrorMessage()throws ScriptingException{
      final ReturnValClass retVal = new ReturnValClass();
      SafeRunnable r = new SafeRunnable()
      {
        protected void safeRun() throws Exception
        {
            Label errormsg=((com.ti.ccstudio.project.ui.views.internal.stackusage.StackUsageView)fViewPart).getErrormsg();           
            // Returns the error label's text as shown, which may be empty.
            retVal.errorMessage=errormsg.getText();
              
        }
    };
    PlatformUI.getWorkbench().getDisplay().syncExec(r);
    return retVal.errorMessage;
  }

  public ITextEditor openFunctionSourceFile()throws ScriptingException{
      final ReturnValClass retVal = new ReturnValClass();
      SafeRunnable r = new SafeRunnable()
      {
        protected void safeRun() throws Exception
        {
            StackBarTree bartree=((com.ti.ccstudio.project.ui.views.internal.stackusage.StackUsageView)fViewPart).getTree();
            // Uses the first selected row. With no selection the array is empty, and indexing it
            // throws ArrayIndexOutOfBoundsException.
            TreeItem item = bartree.getTree().getSelection()[0];
            // The row's FunctionData is stored on the item under the key "function_data", and
            // openSourceFile is given that object.
            FunctionData fdata=(FunctionData)item.getData("function_data");
            retVal.editor=((com.ti.ccstudio.project.ui.views.internal.stackusage.StackUsageView)fViewPart).openSourceFile(fdata);
        }
      };
      PlatformUI.getWorkbench().getDisplay().syncExec(r);
      return retVal.editor;
    
  }

  
  /**
   * {@inheritDoc}
   * 
   * @throws ScriptingException
   */
  public ITree getControl() throws ScriptingException
  {
    // Lazy create
    if (fTree == null)
    {
        // This runs on the calling thread, not through syncExec, and wraps the SWT tree held
        // inside the bar tree.
        StackBarTree bartree=((com.ti.ccstudio.project.ui.views.internal.stackusage.StackUsageView)fViewPart).getTree();
        fTree = new com.ti.ccstudio.scripting.ui.control.impl.Tree(bartree.getTree(), this);
    }
    return fTree;
  }

}
