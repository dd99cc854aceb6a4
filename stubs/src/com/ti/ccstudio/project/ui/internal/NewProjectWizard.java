// Plain stand-in for the host IDE's new-project wizard: name, target, variant, output type, template.
package com.ti.ccstudio.project.ui.internal;

import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.*;

/** Finish creates the project: builder, configurations Debug and Release, settings, main.c unless assembly-only. */
public class NewProjectWizard extends Wizard implements INewWizard {
    /**
     * Labels sit at even indexes and settings keys at odd ones. performFinish stores only fields 1
     * to 3 (target, device, outputType), so the empty keys of fields 0 and 4 are never read.
     */
    private static final String[] FIELDS = {ProjectUIMessages.projectSettingsPage_projectName, "", "Target:", "target",
        "Variant:", "device", "Output type:", "outputType", "Project templates:", ""};
    private final Text[] fTexts = new Text[5];

    public NewProjectWizard() {
        setWindowTitle(ProjectUIMessages.newCCSProjectWizard_title);
    }

    public void init(IWorkbench workbench, IStructuredSelection selection) {
    }

    public void addPages() {
        addPage(new WizardPage("CCS Project") {
            public void createControl(Composite parent) {
                Composite c = new Composite(parent, SWT.NONE);
                c.setLayout(new GridLayout(2, false));
                for (int i = 0; i < 5; i++) {
                    new Label(c, SWT.NONE).setText(FIELDS[i * 2]);
                    fTexts[i] = new Text(c, SWT.BORDER);
                }
                fTexts[3].setText("Executable");
                fTexts[4].setText("Empty Projects/Empty Project");
                // Finish stays disabled until the name is valid and no such project exists.
                fTexts[0].addModifyListener(e -> setPageComplete(ResourcesPlugin.getWorkspace().validateName(
                        fTexts[0].getText(), IResource.PROJECT).isOK() && !project().exists()));
                setControl(c);
                setPageComplete(false);
            }
        });
    }

    private IProject project() {
        return ResourcesPlugin.getWorkspace().getRoot().getProject(fTexts[0].getText());
    }

    public boolean performFinish() {
        IProject p = project();
        try {
            IProjectDescription d = ResourcesPlugin.getWorkspace().newProjectDescription(p.getName());
            ICommand builder = d.newCommand();
            builder.setBuilderName("com.ti.ccstudio.stubs.builder");
            d.setBuildSpec(new ICommand[] {builder});
            d.setBuildConfigs(new String[] {"Debug", "Release"});
            p.create(d, null);
            p.open(null);
            IEclipsePreferences settings = new ProjectScope(p).getNode("com.ti.ccstudio.project");
            for (int i = 1; i < 4; i++)
                settings.put(FIELDS[i * 2 + 1], fTexts[i].getText());
            settings.flush();
            if (!fTexts[4].getText().endsWith("Assembly-only Project"))
                p.getFile("main.c").create("int main(void) { return 0; }\n".getBytes(), IResource.NONE, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
