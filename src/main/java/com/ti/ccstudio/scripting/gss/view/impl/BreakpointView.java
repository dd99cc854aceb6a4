package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.debug.internal.SyncRequestTracker;
import com.ti.ccstudio.debug.internal.breakpoint.CCSBreakpoint;
import com.ti.ccstudio.debug.internal.ui.breakpoint.actions.NewBreakpointContextProvider;
import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.ICCSDebugContext;
import com.ti.ccstudio.scripting.gss.IDebugContext;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IBreakpointView;
import com.ti.ccstudio.scripting.ui.IDialog;
import com.ti.ccstudio.scripting.ui.IDialogBtnAutoClicker;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.action.IMenuAction;
import com.ti.ccstudio.scripting.ui.action.IToolbarAction;
import com.ti.ccstudio.scripting.ui.control.ICombo;
import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.control.ITable;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.control.impl.Control;
import com.ti.ccstudio.scripting.ui.control.impl.Tree;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.internal.Waiter;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.ui.AbstractDebugView;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * The implementation of the <i>Breakpoints</i> view.
 *
 */
public class BreakpointView extends View implements IBreakpointView
{

	// the tree control
	private ITree fTree;

	public BreakpointView(IViewPart viewPart)
	{
		super(viewPart, "org.eclipse.debug.ui.BreakpointView", new WorkbenchWindow(viewPart)); //$NON-NLS-1$
	}

	@Override
	public ITree getControl() throws ScriptingException
	{
		if (fTree == null) {
			// Create once
			Viewer v = ((AbstractDebugView)fViewPart).getViewer();
			fTree = new Tree((org.eclipse.swt.widgets.Tree)v.getControl(), this);
		}
		return fTree;
	}

	@Override
	public void newBreakpoint(final String breakpoint) throws ScriptingException
	{
		UIScripting.log();
		// make sure the view we interact with is active
		activate();

		IToolbarAction action = getToolbarAction("New Breakpoint (Code Composer Studio)"); //$NON-NLS-1$
		// Add a pending request for later code validation
		SyncRequestTracker.getTracker().inc(SyncRequestTracker.RTYPE.bpAdd);
		action.run();

		SafeRunnable r = new SafeRunnable() {

			@Override
			protected void safeRun() throws Exception {
				IDialog dialog = getWorkbenchWindow().waitUntilDialogOpens("<regexp>.*Breakpoint.*"); //$NON-NLS-1$
				IText control = (IText)dialog.findControl(IText.class);
				control.setText(breakpoint);
				dialog.pressButton("OK"); //$NON-NLS-1$
				dialog.waitUntilClosed();
			}
		};
		// Fill in the dialog on the UI thread
		PlatformUI.getWorkbench().getDisplay().syncExec(r);
		if (r.failure != null) {
			SyncRequestTracker.getTracker().dec(SyncRequestTracker.RTYPE.bpAdd);
			UIScripting.throwException(r.failure);
		}

		// Wait for "new breakpoint" request to complete
		Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
			public boolean check() throws Exception {
				return !SyncRequestTracker.getTracker().hasPending(SyncRequestTracker.RTYPE.bpAdd);
			}

			@Override
			public void fail() throws ScriptingException {
				SyncRequestTracker.getTracker().dec(SyncRequestTracker.RTYPE.bpAdd);
				super.fail();
			}
		});
	}

	@Override
	public void removeAllBreakpoints() throws ScriptingException
	{
		UIScripting.log();
		// make sure the view we interact with is active
		activate();

		IToolbarAction action = getToolbarAction("Remove All Breakpoints"); //$NON-NLS-1$
		if (action.isEnabled()) {
			// Add a pending "remove breakpoint" request for each breakpoint that has data
			IBreakpoint[] bps = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints("com.ti.ccstudio.debug.debugModel"); //$NON-NLS-1$
			final int count = bps.length;
			int added = 0;
			for (int i=0; i<count; i++) {
				try {
					if (((CCSBreakpoint)bps[i]).getData() != null) {
						SyncRequestTracker.getTracker().inc(SyncRequestTracker.RTYPE.bpRemove);
						added++;
					}
				} catch (CoreException e) {
					// ignore
				}
			}
			final int pending = added;

			action.run();
			// Confirm the removal
			IDialog dialog = fWorkbenchWindow.waitUntilDialogOpens("Remove All Breakpoints"); //$NON-NLS-1$
			dialog.pressButton("Remove"); //$NON-NLS-1$
			dialog.waitUntilClosed();
			// Wait for all "remove breakpoint" requests to complete
			Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
				public boolean check() throws Exception {
					return !SyncRequestTracker.getTracker().hasPending(SyncRequestTracker.RTYPE.bpRemove);
				}

				@Override
				public void fail() throws ScriptingException {
					for (int i=0; i<pending; i++) {
						SyncRequestTracker.getTracker().dec(SyncRequestTracker.RTYPE.bpRemove);
					}
					super.fail();
				}
			});
		}
	}

	@Override
	public void removeBreakpoint(String breakpoint) throws ScriptingException
	{
		UIScripting.log();
		// make sure the view we interact with is active
		activate();
		// select the breakpoint
		getControl().waitUntilNodeHasText(breakpoint, 0, "<regexp>.*"); //$NON-NLS-1$
		getControl().selectNode(breakpoint, false);
		// run delete action
		IToolbarAction action = getToolbarAction("Remove Selected Breakpoints"); //$NON-NLS-1$
		if (action.isEnabled()) {
			// Add a pending "remove breakpoint" request
			SyncRequestTracker.getTracker().inc(SyncRequestTracker.RTYPE.bpRemove);
			action.run();
			// Wait for "remove breakpoint" request to complete
			Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
				public boolean check() throws Exception {
					return !SyncRequestTracker.getTracker().hasPending(SyncRequestTracker.RTYPE.bpRemove);
				}

				@Override
				public void fail() throws ScriptingException {
					SyncRequestTracker.getTracker().dec(SyncRequestTracker.RTYPE.bpRemove);
					super.fail();
				}
			});
		}
	}

	@Override
	public void selectGroup(String group) throws ScriptingException
	{
		UIScripting.log();
		activate();
		// the group action is run twice
		getMenuAction("Group By/<regexp>.*" + group + ".*").run(); //$NON-NLS-1$ //$NON-NLS-2$
		getMenuAction("Group By/<regexp>.*" + group + ".*").run(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected void helperModifyBreakpointProperty(String propertyNode, String value) throws ScriptingException {
		IMenuAction properties = getContextMenuAction("Breakpoint Properties..."); //$NON-NLS-1$
		if (properties.isEnabled()) {
			SyncRequestTracker.getTracker().inc(SyncRequestTracker.RTYPE.bpModify);
			boolean pressOK = false;
			properties.run();
			IDialog dialog = getWorkbenchWindow().waitUntilDialogOpens("<regexp>.*Properties.*"); //$NON-NLS-1$
			ITree propertyTree = (ITree)dialog.findControlSkip(ITree.class, 1);
			String[] currentValue = new String[1];
			if (((Tree)propertyTree).isCheckboxPropertyDescriptor(propertyNode, 1, currentValue)) {
				// checkbox property is expected true("true"/"false")
				if (!value.trim().equalsIgnoreCase(currentValue[0].trim())) {
					propertyTree.activateCellEditor(propertyNode, 1, 3);
					pressOK = true;
				}
			} else {
				// editor property can either be a text editor or a combo box
				IControl editorControl = propertyTree.activateCellEditor(propertyNode, 1, 3);
				if (!editorControl.getText().equals(value)) {
					if (editorControl instanceof IText) {
						((IText)editorControl).setText(value);
					} else if (editorControl instanceof ICombo) {
						((ICombo)editorControl).setText(value);
					}

					if (!((Control)editorControl).getSWTControl().isDisposed()) {
						try {
							editorControl.executeTraverseCommand();
						}
						catch(Exception e) {
							// ignore
						}
					}

					pressOK = true;
				}
			}
			if (pressOK) {
				dialog.pressButton("Apply and Close"); //$NON-NLS-1$

				// Wait for "modify breakpoint" request to complete
				Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
					public boolean check() throws Exception {
						return !SyncRequestTracker.getTracker().hasPending(SyncRequestTracker.RTYPE.bpModify);
					}

					@Override
					public void fail() throws ScriptingException {
						SyncRequestTracker.getTracker().dec(SyncRequestTracker.RTYPE.bpModify);
						super.fail();
					}
				});
			} else {
				dialog.pressButton("Cancel"); //$NON-NLS-1$
				SyncRequestTracker.getTracker().dec(SyncRequestTracker.RTYPE.bpModify);
			}
		} else {
			UIScripting.throwException("Properties action is disabled");
		}
	}

	@Override
	public void modifyBreakpointProperty(String breakpointNode, String propertyNode, String value) throws ScriptingException
	{
		UIScripting.log();
		// make sure the view we interact with is active
		activate();

		// select the breakpoint
		getControl().waitUntilNodeHasText(breakpointNode, 0, "<regexp>.*"); //$NON-NLS-1$
		getControl().selectNode(breakpointNode, false);
		helperModifyBreakpointProperty(propertyNode, value);
	}

	@Override
	public void modifyBreakpointProperty(int row, String propertyNode, String value) throws ScriptingException
	{
		UIScripting.log();
		// make sure the view we interact with is active
		activate();

		// select the breakpoint
		getControl().waitUntilNodeHasText(row, 0, "<regexp>.*"); //$NON-NLS-1$
		getControl().selectNode(row, false);
		helperModifyBreakpointProperty(propertyNode, value);
	}

	@Override
	public void setSkipAll(boolean enable) throws ScriptingException
	{
		UIScripting.log();
		// make sure the view we interact with is active
		activate();
		final IToolbarAction action = getToolbarAction("<regexp>.*Skip All Breakpoints.*"); //$NON-NLS-1$
		if (action == null || !action.isEnabled()) {
			UIScripting.throwException("Skip All Breakpoints is not accessible.");
		}
		if (action.isChecked() != enable) {
			SyncRequestTracker.getTracker().inc(SyncRequestTracker.RTYPE.bpSkipAll);
			// Auto-click "OK" on the warning dialog while the action runs
			IDialogBtnAutoClicker clicker = getWorkbenchWindow().createBtnAutoClicker();
			clicker.setTitle("Skip All Breakpoints"); //$NON-NLS-1$
			clicker.setButtons(new String[] {"OK"}); //$NON-NLS-1$
			try {
				clicker.run();
				action.run();
				// Wait for "skip all" request to complete
				Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
					public boolean check() throws Exception {
						return !SyncRequestTracker.getTracker().hasPending(SyncRequestTracker.RTYPE.bpSkipAll);
					}

					@Override
					public void fail() throws ScriptingException {
						SyncRequestTracker.getTracker().dec(SyncRequestTracker.RTYPE.bpSkipAll);
						super.fail();
					}
				});
			} finally {
				clicker.stop();
			}
		}
	}

	@Override
	public void setFullPath(boolean enable) throws ScriptingException
	{
		UIScripting.log();
		// make sure the view we interact with is active
		activate();

		IMenuAction action = getMenuAction("Show Full Paths"); //$NON-NLS-1$
		if (action == null || !action.isEnabled()) {
			UIScripting.throwException("Show Full Paths is not accessible");
		}
		// if already in the requested state, return immediately
		if (action.isChecked() == enable) {
			return;
		}
		action.run();
	}

	@Override
	public String getInstallLocationText(IDebugContext debugContext, String nodePath) throws ScriptingException
	{
		UIScripting.log();

		String text = null;

		if (debugContext instanceof ICCSDebugContext) {
			// Enable showing the Address column
			IMenuAction action = getMenuAction("Layout/Select Columns..."); //$NON-NLS-1$

			if (action != null) {
				// Execute the action to open the Select Columns dialog
				action.run();
				// Get the dialog and setup the checkbox for the Address column
				IDialog dialog = getWorkbenchWindow().waitUntilDialogOpens("Select Columns"); //$NON-NLS-1$
				if (dialog != null) {
					ITable table = (ITable)dialog.findControl(ITable.class);
					table.setChecked("Address", true); //$NON-NLS-1$
					dialog.pressButton("OK"); //$NON-NLS-1$
				}
			}
			// On GTK, switch to the Expressions view and back
			if (Platform.getWS().contains("gtk")) { //$NON-NLS-1$
				getWorkbenchWindow().openView("org.eclipse.debug.ui.ExpressionView"); //$NON-NLS-1$
				activate();
			}
			Waiter.waitUntilUIUpdates();
			// Wait for the node with the Installation location to be a valid number
			getControl().waitUntilNodeHasText(nodePath, 1, "<regexp>0x.*"); //$NON-NLS-1$
			text = getControl().getFirstNodeText(nodePath, 1);

			if (action != null) {
				// Restore the initial state
				action.run();
				// Get the dialog and clear the checkbox for the Address column
				IDialog dialog = getWorkbenchWindow().waitUntilDialogOpens("Select Columns"); //$NON-NLS-1$
				if (dialog != null) {
					ITable table = (ITable)dialog.findControl(ITable.class);
					table.setChecked("Address", false); //$NON-NLS-1$
					dialog.pressButton("OK"); //$NON-NLS-1$
				}
			}
			return text;
		} else {
			UIScripting.throwException("Debug context type not supported.");
			return null;
		}
	}

	public void reinitialize() throws ScriptingException {
		NewBreakpointContextProvider.flushNewBpInfoCache();
	}

}
