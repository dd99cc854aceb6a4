/*
 * Reads and waits on the indicator labels of two CCS status bars, the target status bar and the
 * profile clock status bar, each chosen by its id string. Each public query wraps its SWT work in
 * a SafeRunnable, runs it on the display thread with syncExec, rethrows any recorded failure
 * through UIScripting and returns the runnable's result. Each query resolves the toolbar through
 * getToolBar and takes the control of its first item. It then descends into that composite's first
 * child composite and examines the CLabels there by stored id, visibility and text. The
 * single-argument overloads default to the target status bar, and the wait methods repeat the same
 * walk inside a Waiter condition.
 */
package com.ti.ccstudio.scripting.gss.service.impl;

import com.ti.ccstudio.debug.ui.profileClockStatus.ProfileClockStatusManager;
import com.ti.ccstudio.debug.ui.targetStatus.TargetStatusManager;
import com.ti.ccstudio.debug.ui.targetStatus.statusBar.CCSStatusBar;
import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.IWorkbenchWindow;
import com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.internal.StringUtils;
import com.ti.ccstudio.scripting.ui.internal.Waiter;

import java.util.ArrayList;

import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * Status service used to access information about status bars in CCS
 */
public class StatusLineManagerService implements IStatusLineManagerService
{
    /** ID of the debug status bar in CCS - used to find it **/
    private static final String STATUS_BAR_ID = "com.ti.ccstudio.debug.ui.targetStatus";
    /**
     * Prefix that hasIndicator checks stored ids against; the other lookups compare whole ids with
     * equals instead.
     */
    private static final String ID_PREFIX = "com.ti.ccstudio.debug.ui.targertStatusIndicator:";
    /** Key under which an indicator label stores its id **/
    private static final String INDICATOR_ID_KEY = "com.ti.ccstudio.debug.ui.targertStatusIndicator";
    /**
     * Id that getToolBar maps to ProfileClockStatusManager; any id other than this and
     * STATUS_BAR_ID yields a null toolbar.
     */
    private static final String PROFILE_CLOCK_STATUS_BAR_ID = "com.ti.ccstudio.debug.ui.profileClockStatus";

    /**
     * Creates a new status line manager on the given workbench window
     * 
     * @param wb the workbench window (not used)
     */
    public StatusLineManagerService(IWorkbenchWindow wb)
    {
    }
    
    /**
     * @return  Returns the desired toolbar.
     */
    private ToolBar getToolBar(final String toolBarId)
    {
        // Resolves the toolbar on the display thread. When getToolBar is itself called from inside
        // another runnable already running there, SWT's syncExec runs this one at once instead of
        // queueing it, so the nesting does not block.
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws PartInitException 
            {
                
                // The active window is looked up fresh on every call rather than taken from the
                // constructor argument, so the toolbar follows whichever window is active at that
                // moment.
                WorkbenchWindow activeWorkbench = (WorkbenchWindow) PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow();

                // Reset first so that finding no window, no matching id or no status bar all
                // return null.
                result = null;
                if (activeWorkbench != null)
                {
                    CCSStatusBar statusBar = null;
                    // Ids are compared exactly; an unknown id leaves statusBar null and so the
                    // result null.
                    if(toolBarId.equals(PROFILE_CLOCK_STATUS_BAR_ID))
                    {
                        statusBar = ProfileClockStatusManager.INSTANCE.getStatusBar(activeWorkbench);
                    }
                    else if(toolBarId.equals(STATUS_BAR_ID))
                    {
                        statusBar = TargetStatusManager.INSTANCE.getStatusBar(activeWorkbench);
                    }
                    if(statusBar != null)
                    {
                        result = statusBar.getToolBar();
                    }
                }
            }
        };
        // Unlike the public methods, r.failure is not checked here; only r.result is passed on,
        // and it is null whenever no toolbar was resolved.
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        return (ToolBar) r.result;
    }
    
    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#hasIndicator()
     */
    @Override
    public boolean hasIndicator() throws ScriptingException
    {
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws PartInitException
            {
                // The walk below expects the toolbar to exist and to have at least one item. The
                // layout is toolbar item 0, its composite, that composite's first child composite,
                // then the indicator controls.
                ToolBar toolBar = getToolBar(STATUS_BAR_ID);

                Control c = toolBar.getItems()[0].getControl();
                Composite comp = (Composite) c;
                Control[] children = comp.getChildren();
                // With no inner composite there are no indicators, so control falls through to
                // false.
                if (children.length > 0)
                {
                    comp = (Composite) children[0];
                    for (Control control : comp.getChildren())
                    {
                        String id = (String)control.getData(INDICATOR_ID_KEY);
                        // Matches any visible CLabel whose stored id begins with ID_PREFIX,
                        // whatever follows it. A label with no stored id is skipped because the
                        // null test comes before startsWith.
                        if(control instanceof CLabel
                            && id != null && id.startsWith(ID_PREFIX) && control.isVisible())
                        {
                            // Returning early keeps the final assignment of false from overwriting
                            // the hit.
                            result = true;
                            return;
                        }
                    }
                }
                result = false;
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        // A failure recorded by the runnable is rethrown on the calling thread as a scripting
        // error before the result is unboxed.
        if(r.failure != null)
        {
            UIScripting.throwException(r.failure);
        }
        return (Boolean) r.result;
    }
    
    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#isIndicatorExist(java.lang.String)
     */
    @Override
    public boolean isIndicatorExist(String id) throws ScriptingException
    {
        // Defaults to the target status bar.
        return isIndicatorExist(STATUS_BAR_ID, id);
    }
    
    /**
     * Looks for a visible CLabel whose stored id equals indicatorId exactly. A hidden indicator
     * gives false just as a missing one does.
     */
    public boolean isIndicatorExist(final String statusBarId, final String indicatorId) throws ScriptingException
    {
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws PartInitException
            {
                ToolBar toolBar = getToolBar(statusBarId);
                Control c = toolBar.getItems()[0].getControl();
                Composite comp = (Composite) c;
                Control[] children = comp.getChildren();
                if (children.length > 0)
                {
                    comp = (Composite) children[0];
                    for (Control control : comp.getChildren())
                    {
                        String statusID = (String)control.getData(INDICATOR_ID_KEY);
                        if(control instanceof CLabel && statusID != null && statusID.equals(indicatorId) && control.isVisible())
                        {
                            result = true;
                            return;
                        }
                    }
                }
                result = false;
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if(r.failure != null)
        {
            UIScripting.throwException(r.failure);
        }
        return (Boolean) r.result;
    }

    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#getIndicatorLabel(java.lang.String)
     */
    @Override
    public String getIndicatorLabel(String id) throws ScriptingException
    {
        // Defaults to the target status bar.
        return getIndicatorLabel(STATUS_BAR_ID, id);
    }
    
    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#getIndicatorLabel(java.lang.String, java.lang.String)
     */
    @Override
    public String getIndicatorLabel(final String statusBarId, final String indicatorId) throws ScriptingException
    {
        // Unlike isIndicatorExist, visibility is not checked here, so the text of a hidden
        // indicator is still returned.
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws Exception
            {
                ToolBar toolBar = getToolBar(statusBarId);
                Control c = toolBar.getItems()[0].getControl();

                Composite comp = (Composite) c;
                Control[] children = comp.getChildren();
                if (children.length > 0)
                {
                    comp = (Composite) children[0];
                    for (Control control : comp.getChildren())
                    {
                        String statusID = (String)control.getData(INDICATOR_ID_KEY);
                        // The first CLabel whose id equals indicatorId wins. If none matches, this
                        // runnable never assigns result, so the return value is whatever r.result
                        // held beforehand.
                        if(control instanceof CLabel && statusID != null && statusID.equals(indicatorId))
                        {
                            result = ((CLabel)control).getText();
                            return;
                        }
                    }
                }
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if(r.failure != null)
        {
            UIScripting.throwException(r.failure);
        }
        return (String) r.result;
    }
    
    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#getIndicatorLabels()
     */
    @Override
    public String[] getIndicatorLabels() throws ScriptingException
    {
        // Defaults to the target status bar.
        return getIndicatorLabels(STATUS_BAR_ID);
    }

    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#getIndicatorLabels(java.lang.String)
     */
    @Override
    public String[] getIndicatorLabels(final String statusBarId) throws ScriptingException
    {
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws Exception
            {
                // Collects the text of every CLabel in child order, hidden ones included, ignoring
                // stored ids, so labels of all indicators are listed.
                ArrayList<String>  resultList = new ArrayList<String> ();
                ToolBar toolBar = getToolBar(statusBarId);
                Control c = toolBar.getItems()[0].getControl();
                Composite comp = (Composite) c;
                Control[] children = comp.getChildren();
                if (children.length > 0)
                {
                    comp = (Composite) children[0];
                    for (Control control : comp.getChildren())
                    {
                        if (control instanceof CLabel)
                        {
                            resultList.add(((CLabel)control).getText());
                        }
                    }
                }
                // The list itself is handed back through result and turned into an array after
                // syncExec returns.
                result = resultList;
            }
        };

        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if(r.failure != null)
        {
            UIScripting.throwException(r.failure);
        }
        ArrayList<String>  indicatorList = (ArrayList<String>)r.result;
        // An empty list yields a fresh zero-length array rather than null.
        if(indicatorList.size() == 0)
        {
            return new String[0];
        }
        String[] indicators = new String[indicatorList.size()];
        indicatorList.toArray(indicators);
        
        return indicators;
    }

    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#waitUntilHasText(java.lang.String)
     */
    @Override
    public void waitUntilHasText(String text) throws ScriptingException
    {
        // Defaults to the target status bar.
        waitUntilHasText(STATUS_BAR_ID, text);
    }
    
    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#waitUntilHasText(java.lang.String, java.lang.String)
     */
    @Override
    public void waitUntilHasText(final String statusBarId, final String text) throws ScriptingException
    {
        // The whole wait, including every poll of the condition, runs inside this one syncExec on
        // the display thread.
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws Exception
            {
                // Waiter is given check to test the condition and fail to raise the timeout error.
                // Check resolves the toolbar again on each call, so indicators added or replaced
                // during the wait are seen.
                Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition()
                {
                    @Override
                    public boolean check() throws Exception
                    {
                        ToolBar toolBar = getToolBar(statusBarId);
                        Control c = toolBar.getItems()[0].getControl();
                      
                        Composite comp = (Composite) c;
                        Control[] children = comp.getChildren();
                        if (children.length > 0)
                        {
                            comp = (Composite) children[0];
                            for (Control control : comp.getChildren())
                            {
                                // Any CLabel counts, visible or not, whose text StringUtils.match
                                // accepts against the given text; stored ids are ignored.
                                if(control instanceof CLabel && 
                                    StringUtils.match(((CLabel)control).getText(), text))
                                {
                                    return true;
                                }
                            }
                            // An inner composite with no matching label and a missing inner
                            // composite both mean not yet.
                            return false;
                        }
                        return false;
                    }
                    
                    @Override
                    public void fail() throws ScriptingException
                    {
                        UIScripting.throwException("Wait condition time out.", "No able to find a status indicator with " + text + " text");
                    }
                });
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if(r.failure != null)
        {
            UIScripting.throwException(r.failure);
        }
    }

    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#waitUntilCountEquals(java.lang.String, int)
     */
    @Override
    public void waitUntilCountEquals(final String statusBarId, final int expectedCount) throws ScriptingException
    {
        // Waits until the number of CLabels in the chosen status bar equals expectedCount, hidden
        // labels included.
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws Exception
            {
                Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition()
                {
                    // Kept as a field of the condition rather than a local so that fail can report
                    // the count from the last check.
                    int newCount = 0;
                    
                    @Override
                    public boolean check() throws Exception
                    {
                        ToolBar toolBar = getToolBar(statusBarId);
                        Control c = toolBar.getItems()[0].getControl();
                        Composite comp = (Composite) c;
                        Control[] children = comp.getChildren();
                        // Reset on every poll so counts do not accumulate; three labels seen on
                        // two successive polls give 3, not 6.
                        newCount =0;
                        if (children.length > 0)
                        {
                            comp = (Composite) children[0];
                            for (Control control : comp.getChildren())
                            {
                                if(control instanceof CLabel) //test the type
                                {
                                  newCount++;
                                }
                            }
                        }
                        // With expectedCount 2 and three labels present, check returns false, and
                        // on timeout the error reads count is 3.
                        if (expectedCount == newCount)
                        {
                            return true;
                        }
                        else
                        {
                            return false;
                        }                            
                    }
                    
                    @Override
                    public void fail() throws ScriptingException
                    {
                        UIScripting.throwException("Wait condition time out.", "count is " + newCount);
                    }
                });
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if(r.failure != null)
        {
            UIScripting.throwException(r.failure);
        }
    }

    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#waitUnitlIndicatorVisible(java.lang.String, java.lang.String)
     */
    @Override
    public void waitUnitlIndicatorVisible(final String statusBarId, final String indicatorId) throws ScriptingException
    {
        // Waits for the indicator whose stored id equals indicatorId to be visible and to show
        // text that is not blank after trimming.
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws Exception
            {
                Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition()
                {
                    @Override
                    public boolean check() throws Exception
                    {
                        ToolBar toolBar = getToolBar(statusBarId);
                        Control c = toolBar.getItems()[0].getControl();
                      
                        Composite comp = (Composite) c;
                        Control[] children = comp.getChildren();
                        if (children.length > 0)
                        {
                            comp = (Composite) children[0];
                            for (Control control : comp.getChildren())
                            {
                                String statusID = (String)control.getData(INDICATOR_ID_KEY);
                                // Only labels with the exact id are tested; a visible label whose
                                // text is only spaces keeps the loop going.
                                if(control instanceof CLabel && statusID != null && statusID.equals(indicatorId))
                                {
                                    String text = ((CLabel)control).getText();
                                    if(control.isVisible() && text != null && text.trim().length() > 0)
                                    {
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                        return false;
                    }
                    
                    @Override
                    public void fail() throws ScriptingException
                    {
                        UIScripting.throwException("Wait condition time out.", "Indicator " + statusBarId + " is not visible or has no text");
                    }
                });
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if(r.failure != null)
        {
            UIScripting.throwException(r.failure);
        }
    }

    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#waitUnitlIndicatorNotVisible(java.lang.String, java.lang.String)
     */
    @Override
    public void waitUnitlIndicatorNotVisible(final String statusBarId, final String indicatorId)
        throws ScriptingException
    {
        // Waits until no visible CLabel carries the id indicatorId.
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws Exception
            {
                Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition()
                {
                    @Override
                    public boolean check() throws Exception
                    {
                        ToolBar toolBar = getToolBar(statusBarId);
                        Control c = toolBar.getItems()[0].getControl();
                        Composite comp = (Composite) c;
                        Control[] children = comp.getChildren();
                        if (children.length > 0)
                        {
                            comp = (Composite) children[0];
                            for (Control control : comp.getChildren())
                            {
                                String statusID = (String) control.getData(INDICATOR_ID_KEY);
                                if (control instanceof CLabel && statusID != null
                                    && statusID.equals(indicatorId) && control.isVisible())
                                {
                                    // A visible match means the wait goes on. A hidden or absent
                                    // indicator, and a status bar with no inner composite, all
                                    // count as not visible.
                                    return false;
                                }
                            }
                            return true;
                        }
                        return true;
                    }
                    
                    @Override
                    public void fail() throws ScriptingException
                    {
                        UIScripting.throwException("Wait condition time out.", "Indicator "
                            + statusBarId + " is visible");
                    }
                });
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if(r.failure != null)
        {
            UIScripting.throwException(r.failure);
        }
    }

    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#waitUnitlNotEmpty(java.lang.String)
     */
    @Override
    public void waitUnitlNotEmpty(final String statusBarId)
        throws ScriptingException
    {
        // Waits until the inner composite has at least one child and every CLabel in it is visible
        // with non-blank text.
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws Exception
            {
                Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition()
                {
                    @Override
                    public boolean check() throws Exception
                    {
                        ToolBar toolBar = getToolBar(statusBarId);
                        Control c = toolBar.getItems()[0].getControl();

                        Composite comp = (Composite) c;
                        Control[] children = comp.getChildren();
                        // No inner composite, or an inner composite with no children, means not
                        // ready yet.
                        if(children.length == 0)
                        {
                            return false;
                        }
                        else
                        {
                            Control[] children2 = ((Composite)children[0]).getChildren();
                            if(children2.length == 0)
                            {
                                return false;
                            }
                            else
                            {
                                for (Control control : children2)
                                {
                                    //Skip non-CLabels; an invisible or empty CLabel means not ready
                                    if(!(control instanceof CLabel))
                                    {
                                        continue;
                                    }
                                    String text = ((CLabel)control).getText();
                                    if(!control.isVisible() || text == null || text.trim().length() == 0)
                                    {
                                        return false;
                                    }
                                }
                                // Reached when every CLabel passed, and also when the children
                                // hold no CLabel at all.
                                return true;
                            }
                        }
                    }
                    
                    @Override
                    public void fail() throws ScriptingException
                    {          
                        UIScripting.throwException("Wait condition time out.", "Indicator " + statusBarId + " is not visible or has no text");
                    }
                });
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if(r.failure != null)
        {
            UIScripting.throwException(r.failure);
        }    
    }

    /**
     * @see com.ti.ccstudio.scripting.gss.service.IStatusLineManagerService#waitUnitlEmpty(java.lang.String)
     */
    @Override
    public void waitUnitlEmpty(final String statusBarId)
        throws ScriptingException
    {
        // Waits until the status bar shows no visible CLabel.
        SafeRunnable r = new SafeRunnable()
        {
            @Override
            protected void safeRun() throws Exception
            {
                Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition()
                {
                    @Override
                    public boolean check() throws Exception
                    {
                        ToolBar toolBar = getToolBar(statusBarId);
                        Control c = toolBar.getItems()[0].getControl();
                      
                        Composite comp = (Composite) c;
                        Control[] children = comp.getChildren();
                        // A status bar with no inner composite already counts as empty. Unlike
                        // waitUnitlNotEmpty, a childless inner composite also passes.
                        if(children.length == 0)
                        {
                            return true;
                        }
                        else
                        {
                            for (Control control : ((Composite)children[0]).getChildren())
                            {
                                //Skip non-CLabels; any visible CLabel means not empty
                                if(!(control instanceof CLabel))
                                {
                                    continue;
                                }
                                // Hidden labels do not block, so a bar whose labels are all hidden
                                // counts as empty.
                                if(control.isVisible())
                                {
                                    return false;
                                }
                            }
                        }
                        return true;
                    }
                    
                    @Override
                    public void fail() throws ScriptingException
                    {          
                        UIScripting.throwException("Wait condition time out.", "Indicator " + statusBarId + " is not empty");
                    }
                });
            }
        };
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if(r.failure != null)
        {
            UIScripting.throwException(r.failure);
        }
    }

}
