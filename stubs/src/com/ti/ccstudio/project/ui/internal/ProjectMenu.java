// Plain stand-in for the host IDE's project context menu entries: Clean Project and the build configurations.
package com.ti.ccstudio.project.ui.internal;

import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.*;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.*;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.*;
import org.eclipse.ui.actions.CompoundContributionItem;

/** Entries on a selected open project, run as jobs; at start turns auto-build off, so Eclipse offers Build Project. */
public class ProjectMenu extends CompoundContributionItem implements IStartup {
    /**
     * Offers entries only when the first selected element is an open project, and none otherwise.
     * Clean Project and each Set Active configuration run as scheduled jobs. Startup switches
     * auto-building off.
     */
    public void earlyStartup() {
        InstanceScope.INSTANCE.getNode(ResourcesPlugin.PI_RESOURCES).putBoolean(ResourcesPlugin.PREF_AUTO_BUILDING, false);
    }

    protected IContributionItem[] getContributionItems() {
        MenuManager configs = new MenuManager("Build Configurations"), active = new MenuManager("Set Active");
        configs.add(active);
        try {
            if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection()
                    instanceof IStructuredSelection s && s.getFirstElement() instanceof IProject p && p.isOpen()) {
                for (IBuildConfiguration c : p.getBuildConfigs())
                    active.add(action(c.getName(), m -> {
                        IProjectDescription d = p.getDescription();
                        d.setActiveBuildConfig(c.getName());
                        p.setDescription(d, m);
                    }));
                return new IContributionItem[] {new ActionContributionItem(
                        action("Clean Project", m -> p.build(IncrementalProjectBuilder.CLEAN_BUILD, m))), configs};
            }
        } catch (CoreException e) { // closed meanwhile
        }
        return new IContributionItem[0];
    }

    private static IAction action(String text, ICoreRunnable run) {
        return new Action(text) {
            public void run() {
                Job.create(text, run).schedule();
            }
        };
    }
}
