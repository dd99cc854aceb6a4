// Plain stand-in for the host IDE's Scripting Console view: an output text above a command line evaluated by the console.
package com.ti.ccstudio.scripting.console;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Undefined;

/** Enter in the command line appends "> command" and the result (or "Error: message") to the output. */
public class ConsoleView extends ViewPart
{
    private Text fOutput;
    private Text fCommand;
    private Console fConsole;

    @Override
    public void createPartControl(Composite parent)
    {
        parent.setLayout(new GridLayout());
        fOutput = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
        fOutput.setLayoutData(new GridData(GridData.FILL_BOTH));
        fCommand = new Text(parent, SWT.SINGLE | SWT.BORDER);
        fCommand.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fCommand.addListener(SWT.Traverse, e -> {
            if (e.detail == SWT.TRAVERSE_RETURN)
            {
                execute(e);
            }
        });
        fCommand.addListener(SWT.DefaultSelection, this::execute);
    }

    /**
     * Evaluates the command line in this view's console on a worker thread; dispatches UI events until it is done.
     * The command line is cleared first, so the second of Traverse and DefaultSelection finds nothing to do.
     */
    private void execute(Event event)
    {
        String command = fCommand.getText();
        if (command.isEmpty())
        {
            return;
        }
        fCommand.setText("");
        fOutput.append("> " + command + "\n");
        Display display = fCommand.getDisplay();
        AtomicReference<String> result = new AtomicReference<>();
        new Thread(() -> {
            try
            {
                if (fConsole == null)
                {
                    fConsole = new Console(getSite().getWorkbenchWindow(),
                        line -> display.syncExec(() -> fOutput.append(line + "\n")));
                    fConsole.loadCommandFiles();
                }
                Object value = fConsole.eval(command, "console");
                result.set(value instanceof Undefined ? "" : Context.toString(value) + "\n");
            }
            catch (Exception e)
            {
                result.set("Error: " + Console.message(e) + "\n");
            }
            display.wake();
        }, "Scripting console view").start();
        while (result.get() == null)
        {
            if (!display.readAndDispatch())
            {
                display.sleep();
            }
        }
        fOutput.append(result.get());
    }

    @Override
    public void setFocus()
    {
        fCommand.setFocus();
    }

    @Override
    public void dispose()
    {
        if (fConsole != null)
        {
            fConsole.dispose();
        }
        super.dispose();
    }
}
