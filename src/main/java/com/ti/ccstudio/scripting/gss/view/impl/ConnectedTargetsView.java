/*
 * Exposes the Connected Targets view to scripts by reading and changing the probe data held by the
 * internal view part, not by driving an SWT control. Probe queries and setters get the internal
 * view's connected-probe list through getCTV and getProbes, which call UIScripting.throwException
 * when the view part is of another type. Refresh, Clear and Debug are run as toolbar or menu
 * actions matched by label pattern. Row selection and probe identification run on the UI thread
 * through syncExec, and any failure is rethrown afterward. launchDebug can pair a pending-launch
 * counter with a wait, so the call returns only once the launch completes or the wait times out.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.debug.launch.CCSLaunch;
import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IConnectedTargetsView;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.internal.Waiter;
import com.ti.ccstudio.scripting.ui.view.impl.View;
import com.ti.ccstudio.system.setup.ui.views.internal.ConnectedProbeData;
import com.ti.ccstudio.system.setup.ui.views.internal.ConnectedProbesData;

import java.util.List;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Implementation of the <i>Connected Targets</i> view.
 *
 */
public class ConnectedTargetsView extends View implements IConnectedTargetsView {

	public ConnectedTargetsView(IViewPart viewPart) {
		super(viewPart, "com.ti.ccstudio.system.setup.ui.views.ConnectedTargetsView", new WorkbenchWindow(viewPart)); //$NON-NLS-1$
	}

	@Override
	public IControl getControl() throws ScriptingException {
		// No SWT control to operate on in this View. See internal methods instead.
		return null;
	}

	@Override
	public void refreshProbes() throws ScriptingException {
		UIScripting.log();
		getToolbarAction("<regexp>.*Refresh.*").run(); //$NON-NLS-1$
	}

	/**
	 * @return The internal view that this interface interacts with.
	 * @throws ScriptingException The view part is not the internal Connected Targets view.
	 */
	final private com.ti.ccstudio.system.setup.ui.views.internal.ConnectedTargetsView getCTV() throws ScriptingException {
		UIScripting.log();
		if (fViewPart instanceof com.ti.ccstudio.system.setup.ui.views.internal.ConnectedTargetsView) {
			return (com.ti.ccstudio.system.setup.ui.views.internal.ConnectedTargetsView)fViewPart;
		}
		UIScripting.throwException("ViewPart does not match ConnectedTargetsView!");
		return null;
	}

	/**
	 * @return Probe data
	 * @throws ScriptingException The view part is not the internal Connected Targets view.
	 */
	final private ConnectedProbesData getProbes() throws ScriptingException {
		UIScripting.log();
		return getCTV().getProbesData();
	}

	@Override
	public int getProbeCount() throws ScriptingException {
		// The count is the size of the connected-probe list at the moment of the call.
		return getProbes().getConnectedData().size();
	}

	@Override
	public int[] getProbeIds() throws ScriptingException {
		// Each array getter reads the list afresh, so ids, types and serial numbers match by index
		// only while the list does not change between the calls.
		List<ConnectedProbeData> connectedProbes = getProbes().getConnectedData();
		int[] result = new int[connectedProbes.size()];
		for (int i = 0; i < connectedProbes.size(); i++) {
			result[i] = connectedProbes.get(i).getProbeID();
		}
		return result;
	}

	@Override
	public String[] getProbeTypes() throws ScriptingException {
		List<ConnectedProbeData> connectedProbes = getProbes().getConnectedData();
		String[] result = new String[connectedProbes.size()];
		for (int i = 0; i < connectedProbes.size(); i++) {
			result[i] = connectedProbes.get(i).getProbeType();
		}
		return result;
	}

	@Override
	public String[] getProbeSerialNumbers() throws ScriptingException {
		List<ConnectedProbeData> connectedProbes = getProbes().getConnectedData();
		String[] result = new String[connectedProbes.size()];
		for (int i = 0; i < connectedProbes.size(); i++) {
			result[i] = connectedProbes.get(i).getSerialNumber();
		}
		return result;
	}

	@Override
	public void setProbeProject(int probeId, String projectName)
			throws ScriptingException {
		UIScripting.log();
		// This is a linear search that stops at the first probe with a matching id and changes
		// that probe object in place. If two probes share an id, only the first is updated. If no
		// probe matches, control falls through to the exception.
		List<ConnectedProbeData> probes = getProbes().getConnectedData();
		for (ConnectedProbeData probe: probes) {
			if (probe.getProbeID() == probeId) {
				probe.setAssociatedProject(projectName);
				return;
			}
		}
		UIScripting.throwException("Arg probeId not present in connected probes!");
	}

	@Override
	public void setProbeDebug(int probeId, boolean debug) throws ScriptingException {
		UIScripting.log();
		List<ConnectedProbeData> probes = getProbes().getConnectedData();
		for (ConnectedProbeData probe: probes) {
			if (probe.getProbeID() == probeId) {
				probe.setLaunching(debug);
				return;
			}
		}
		UIScripting.throwException("Arg probeId not present in connected probes!");
	}

	@Override
	public void selectRow(final int rowIndex) throws ScriptingException {
		UIScripting.log();
		// selectProbe runs on the UI thread. syncExec blocks this thread until it finishes, and
		// any exception is kept in r.failure so it can be rethrown on the calling thread.
		SafeRunnable r = new SafeRunnable() {
			@Override
			protected void safeRun() throws Exception {
				getCTV().selectProbe(rowIndex);
			}};
		PlatformUI.getWorkbench().getDisplay().syncExec(r);
		if (r.failure != null) {
			UIScripting.throwException(r.failure);
		}
	}

	@Override
	public void clearAllProbeSettings() throws ScriptingException {
		UIScripting.log();
		getMenuAction("<regexp>.*Clear.*").run(); //$NON-NLS-1$
	}

	@Override
	public void identifySelectedProbe(final boolean waitForCompletion) throws ScriptingException {
		UIScripting.log();
		SafeRunnable r = new SafeRunnable() {
			@Override
			protected void safeRun() throws Exception {
				getCTV().identifySelectedProbe(waitForCompletion);
			}};
		PlatformUI.getWorkbench().getDisplay().syncExec(r);
		if (r.failure != null) {
			UIScripting.throwException(r.failure);
		}
	}

	@Override
	public void launchDebug(boolean waitForCompletion) throws ScriptingException {
		UIScripting.log();
		// The pending count is raised before the action runs, so a launch that finishes quickly
		// still finds something to decrement. Without it, the wait below could see nothing pending
		// and return before the launch is done.
		if (waitForCompletion) {
			CCSLaunch.DSPendingInc();
		}
		try {
			getToolbarAction("<regexp>.*Debug.*").run(); //$NON-NLS-1$
		} catch (ScriptingException e) {
			if (waitForCompletion) {
				CCSLaunch.DSPendingDec();
			}
			throw e;
		}
		// Wait for successful launch
		if (waitForCompletion) {
			try {
				// The wait polls until no launch is pending, with a 90000 timeout argument. On a
				// timeout, the catch removes the count this call added before rethrowing.
				Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
					public boolean check() throws Exception {
						return !CCSLaunch.hasDSPending();
					}}, 90000);
			} catch (ScriptingException e) {
				CCSLaunch.DSPendingDec();
				throw e;
			}
		}
	}
}
