package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IDisassemblyView;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.action.IMenuAction;
import com.ti.ccstudio.scripting.ui.control.ICombo;
import com.ti.ccstudio.scripting.ui.control.IComposite;
import com.ti.ccstudio.scripting.ui.control.IRulerText;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.control.impl.Control;
import com.ti.ccstudio.scripting.ui.control.impl.RulerText;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.internal.Waiter;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Implementation of the <i>Disassembly</i> view: an address combo over a StyledText with one
 * line per instruction "0x&lt;address&gt;:  &lt;opcode&gt;  &lt;instruction&gt;"; the line at the PC has a background.
 */
public class DisassemblyView extends View implements IDisassemblyView {
    /** An instruction line; group 1 is its address. */
    private static final Pattern ADDRESS = Pattern.compile("(0x\\p{XDigit}+):.*");

    private IRulerText fText;

    public DisassemblyView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    public IRulerText getControl() throws ScriptingException {
        if (fText == null) {
            // the text control after the address combo
            IText text = (IText)((IComposite)super.getControl()).findControlSkip(IText.class, 1);
            fText = new RulerText((StyledText)((Control)text).getSWTControl(), this);
        }
        return fText;
    }

    private static Object syncExec(SafeRunnable r) throws ScriptingException {
        PlatformUI.getWorkbench().getDisplay().syncExec(r);
        if (r.failure != null) {
            UIScripting.throwException(r.failure);
        }
        return r.result;
    }

    /** The address combo: the view's first combo. */
    private ICombo getAddressCombo() throws ScriptingException {
        return (ICombo)((IComposite)super.getControl()).findControl(ICombo.class);
    }

    /** The address on the line, null if it shows none. */
    private String addressOn(int line) throws ScriptingException {
        Matcher m = ADDRESS.matcher(getControl().getLineText(line));
        return m.matches() ? m.group(1) : null;
    }

    /** The line of the address (decimal or 0x hex), -1 if not shown. */
    private int lineOf(String address) throws ScriptingException {
        long wanted = Long.decode(address);
        String[] lines = getControl().getText().split("\\R", -1);
        for (int i = 0; i < lines.length; i++) {
            Matcher m = ADDRESS.matcher(lines[i]);
            if (m.matches() && Long.decode(m.group(1)) == wanted) {
                return i;
            }
        }
        return -1;
    }

    /** The line with a background (the PC's), -1 if none. */
    private int pcLine() throws ScriptingException {
        final StyledText text = (StyledText)((Control)getControl()).getSWTControl();
        return (Integer)syncExec(new SafeRunnable() {
            protected void safeRun() throws Exception {
                result = -1;
                for (int i = 0; i < text.getLineCount(); i++) {
                    if (text.getLineBackground(i) != null) {
                        result = i;
                        return;
                    }
                }
            }
        });
    }

    /** Puts the caret on the instruction line, runs the context menu entry and, if wait, waits for the PC there. */
    private void lineAction(int line, String entry, boolean wait) throws ScriptingException {
        activate();
        final String address = addressOn(line);
        getControl().selectLine(line);
        getContextMenuAction(entry).run();
        if (wait) {
            Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
                public boolean check() throws Exception {
                    int pc = pcLine();
                    return pc >= 0 && address.equals(addressOn(pc));
                }
            });
        }
    }

    /** Goes to the address and waits until a line shows it. */
    public void setAddress(final String address) throws ScriptingException {
        UIScripting.log();
        setAddressWithOutWaiting(address);
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                return lineOf(address) >= 0;
            }
        });
    }

    /** Shows or hides the source lines between the instructions. */
    public void setMixedMode(boolean b) throws ScriptingException {
        UIScripting.log();
        activate();
        IMenuAction action = getToolbarAction(TOGGLE_TO_MIXED_MODE_VT);
        if (action.isChecked() != b) {
            action.run();
            Waiter.waitUntilUIUpdates();
        }
    }

    public String getAddressText() throws ScriptingException {
        UIScripting.log();
        return getAddressCombo().getText();
    }

    /** Types the address into the address field and presses Enter. */
    public void setAddressWithOutWaiting(String address) throws ScriptingException {
        UIScripting.log();
        activate();
        ICombo combo = getAddressCombo();
        combo.setText(address);
        combo.executeTraverseCommand();
    }

    public void selectAll() throws ScriptingException {
        UIScripting.log();
        activate();
        getContextMenuAction(SELECT_ALL_CM).run();
        Waiter.waitUntilUIUpdates();
    }

    /** Copies the selection and returns the clipboard's text. */
    public String copySelectionToClipboard() throws ScriptingException {
        UIScripting.log();
        activate();
        getContextMenuAction(COPY_CM).run();
        Waiter.waitUntilUIUpdates();
        return (String)syncExec(new SafeRunnable() {
            protected void safeRun() throws Exception {
                Clipboard clipboard = new Clipboard(Display.getCurrent());
                result = clipboard.getContents(TextTransfer.getInstance());
                clipboard.dispose();
            }
        });
    }

    /** The line of the PC, -1 if not shown. */
    public int getCurrentLineOfExecution() throws ScriptingException {
        UIScripting.log();
        return pcLine();
    }

    public void setAddressColumnVisible(boolean b) throws ScriptingException {
        UIScripting.log();
        activate();
        IMenuAction action = getContextMenuAction(SHOW_ADDRESSES_CM);
        if (action.isChecked() != b) {
            action.run();
            Waiter.waitUntilUIUpdates();
        }
    }

    public void goToPCLocation() throws ScriptingException {
        UIScripting.log();
        activate();
        getToolbarAction(GO_TO_PROGRAM_COUNTER_VT).run();
        Waiter.waitUntilUIUpdates();
    }

    /** Runs to the instruction line; laterMainFunc: true waits until the target stops there. */
    public void runToLine(int lineNumber, boolean laterMainFunc) throws ScriptingException {
        UIScripting.log();
        lineAction(lineNumber, RUN_TO_LINE_CM, laterMainFunc);
    }

    /** Moves the PC to the instruction line. */
    public void moveToLine(int lineNumber) throws ScriptingException {
        UIScripting.log();
        lineAction(lineNumber, MOVE_TO_LINE_CM, true);
    }

    /** Moves the PC to the instruction line and resumes. */
    public void resumeAtLine(int lineNumber) throws ScriptingException {
        UIScripting.log();
        lineAction(lineNumber, RESUME_AT_LINE_CM, false);
    }

    public String getFullLine(int lineNumber) throws ScriptingException {
        UIScripting.log();
        return getControl().getLineText(lineNumber);
    }

    /** The "0x..." address on the line, null if it shows none. */
    public String getAddressOnLine(int lineNumber) throws ScriptingException {
        UIScripting.log();
        return addressOn(lineNumber);
    }

    /** The line showing the address (decimal or 0x hex), -1 if none. */
    public int getLineNumber(String address) throws ScriptingException {
        UIScripting.log();
        return lineOf(address);
    }

    public int getLineCount() throws ScriptingException {
        UIScripting.log();
        return getControl().getLineCount();
    }

    /** Waits until the text contains expected. */
    public void waitUntilTextAppears(final String expected) throws ScriptingException {
        UIScripting.log();
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                return getControl().getText().contains(expected);
            }
        });
    }

    /** Waits until the line exists and contains expected. */
    public void waitUntilLineHasText(final int lineNumber, final String expected) throws ScriptingException {
        UIScripting.log();
        Waiter.waitUntilConditionOrTimeout(new Waiter.ICondition() {
            public boolean check() throws Exception {
                return lineNumber < getControl().getLineCount() && getControl().getLineText(lineNumber).contains(expected);
            }
        });
    }
}
