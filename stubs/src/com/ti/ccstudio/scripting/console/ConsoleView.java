// Plain stand-in for the host IDE's Scripting Console view: an output text above a command line evaluated by the console.
package com.ti.ccstudio.scripting.console;

import java.util.concurrent.atomic.AtomicReference;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.*;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.part.ViewPart;
import org.mozilla.javascript.*;

public class ConsoleView extends ViewPart {
    private Text fOutput, fCommand;
    private Console fConsole;

    public void createPartControl(Composite parent) {
        parent.setLayout(new GridLayout());
        fOutput = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
        fOutput.setLayoutData(new GridData(GridData.FILL_BOTH));
        fCommand = new Text(parent, SWT.SINGLE | SWT.BORDER);
        fCommand.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fCommand.addListener(SWT.Traverse, this::execute);
        fCommand.addListener(SWT.DefaultSelection, this::execute);
    }

    /** Clears the line first, so that the second of Traverse and DefaultSelection finds nothing to do. */
    private void execute(Event e) {
        String command = fCommand.getText();
        if (command.isEmpty() || e.type == SWT.Traverse && e.detail != SWT.TRAVERSE_RETURN)
            return;
        fCommand.setText("");
        fOutput.append("> " + command + "\n");
        Display display = fCommand.getDisplay();
        AtomicReference<String> result = new AtomicReference<>();
        new Thread(() -> {
            try {
                if (fConsole == null) {
                    fConsole = new Console(getSite().getWorkbenchWindow(), line -> display.syncExec(() -> fOutput.append(line + "\n")));
                    fConsole.loadCommandFiles();
                }
                Object value = fConsole.eval(command, "console");
                result.set(value instanceof Undefined ? "" : Context.toString(value) + "\n");
            } catch (Exception x) {
                result.set("Error: " + Console.message(x) + "\n");
            }
            display.wake();
        }, "Scripting console view").start();
        while (result.get() == null)
            if (!display.readAndDispatch())
                display.sleep();
        fOutput.append(result.get());
    }

    public void setFocus() {
        fCommand.setFocus();
    }

    public void dispose() {
        if (fConsole != null)
            fConsole.dispose();
        super.dispose();
    }
}
