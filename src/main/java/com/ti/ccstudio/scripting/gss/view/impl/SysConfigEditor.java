/*
 * Gives scripts access to the SysConfig editor's embedded browser. The editor part is wrapped
 * together with a WorkbenchWindow, and each getControl call builds a new WebBrowser wrapper around
 * the editor's browser.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.ISysConfigEditor;
import com.ti.ccstudio.scripting.ui.control.IWebBrowser;
import com.ti.ccstudio.scripting.ui.control.impl.WebBrowser;
import com.ti.ccstudio.scripting.ui.view.impl.Editor;

import org.eclipse.ui.IEditorPart;

/**
 * Class SysConfigEditor.
 */
public class SysConfigEditor extends Editor implements ISysConfigEditor
{
  /**
   * Instantiates a new sys config editor.
   * 
   * @param editor
   *            the editor
   */
  public SysConfigEditor(IEditorPart editor)
  {
    super(editor, new WorkbenchWindow(editor));
  }

  /* (non-Javadoc)
   * @see com.ti.ccstudio.scripting.gss.view.ISysConfigEditor#getControl()
   */
  public IWebBrowser getControl() throws ScriptingException {
     // fEditorPart must be the internal SysConfig editor class; any other editor part makes this
     // cast throw ClassCastException.
     com.ti.ccstudio.project.ui.webcontent.internal.sysconfig.SysConfigEditor editor = (com.ti.ccstudio.project.ui.webcontent.internal.sysconfig.SysConfigEditor) fEditorPart;
     return new WebBrowser(editor.getBrowser(), this);
  }
  
}
