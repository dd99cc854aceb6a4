/*
 * Drives the Disassembly view for scripts through its widgets: the address combo navigates,
 * toolbar and context-menu actions switch modes and run line commands, and the instruction
 * StyledText is read back. Reads match each line against ADDRESS to map line numbers to addresses
 * and back. The program counter's line is the one with a line background, found on the UI thread.
 * Calls that change the view run activate, then the action, then wait through Waiter until the
 * text or the PC line shows the result.
 */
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

/**
 * The <i>Disassembly</i> view: an address combo over a StyledText with one line per instruction
 * "0x&lt;address&gt;:  &lt;opcode&gt;  &lt;instruction&gt;"; the line at the PC has a background.
 */
public class DisassemblyView extends View implements IDisassemblyView {
    /** An instruction line; group 1 is its address. */
    private static final Pattern ADDRESS = Pattern.compile("(0x\\p{XDigit}+):.*");

    /**
     * Null until the first getControl call, then reused for every later call.
     */
    private IRulerText fText;

    public DisassemblyView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    public IRulerText getControl() throws ScriptingException {
        // A skip count of 1 passes over the first IText found and takes the next; the cast to
        // Control reaches the SWT widget that RulerText wraps.
        if (fText == null) // the text after the address combo
            fText = new RulerText((StyledText) ((Control) ((IComposite) super.getControl())
                    .findControlSkip(IText.class, 1)).getSWTControl(), this);
        return fText;
    }

    private ICombo getAddressCombo() throws ScriptingException {
        return (ICombo) ((IComposite) super.getControl()).findControl(ICombo.class);
    }

    /** Runs the action unless its check state already is checked (null: always), then lets the UI update. */
    private static void run(IMenuAction action, Boolean checked) throws ScriptingException {
        // With a Boolean, the action runs only to flip the state: setMixedMode(true) with the
        // toggle already checked does nothing. The UI wait happens only after a run.
        if (checked == null || action.isChecked() != checked) {
            action.run();
            Waiter.waitUntilUIUpdates();
        }
    }

    private String addressOn(int line) throws ScriptingException {
        Matcher m = ADDRESS.matcher(getControl().getLineText(line));
        // Returns the "0x..." text before the colon as shown, or null for any line that does not
        // start with a hex address and a colon.
        return m.matches() ? m.group(1) : null;
    }

    /** The line of the address (decimal or 0x hex), -1 if not shown. */
    private int lineOf(String address) throws ScriptingException {
        // Long.decode compares addresses as numbers, so "4096" and "0x00001000" both find a line
        // "0x1000:". A string that is not a number throws NumberFormatException.
        long wanted = Long.decode(address);
        // \R splits on any line break, and the limit -1 keeps trailing empty lines so array
        // indices stay equal to widget line numbers.
        String[] lines = getControl().getText().split("\\R", -1);
        for (int i = 0; i < lines.length; i++) {
            Matcher m = ADDRESS.matcher(lines[i]);
            // The first matching line wins; group 1 always carries "0x", so it is decoded as hex.
            if (m.matches() && Long.decode(m.group(1)) == wanted)
                return i;
        }
        return -1;
    }

    /** The line with a background (the PC's), -1 if none. */
    private int pcLine() throws ScriptingException {
        StyledText text = (StyledText) ((Control) getControl()).getSWTControl();
        // SWT widgets may only be queried on the display thread, so the scan runs inside
        // SafeRunnable.sync.
        return SafeRunnable.sync(() -> {
            for (int i = 0; i < text.getLineCount(); i++)
                if (text.getLineBackground(i) != null)
                    return i;
            return -1;
        });
    }

    /** Puts the caret on the instruction line, runs the context menu entry and, if wait, waits for the PC there. */
    private void lineAction(int line, String entry, boolean wait) throws ScriptingException {
        activate();
        // The wait compares addresses, not line numbers, so it still matches if lines shift while
        // the action runs.
        String address = addressOn(line);
        getControl().selectLine(line);
        getContextMenuAction(entry).run();
        if (wait)
            Waiter.waitUntil(() -> {
                // Polls until some line has a background and that line's address equals the chosen
                // one.
                int pc = pcLine();
                return pc >= 0 && address.equals(addressOn(pc));
            });
    }

    public void setAddress(String address) throws ScriptingException {
        UIScripting.log();
        setAddressWithOutWaiting(address);
        // Waits until some line shows the address numerically, so a decimal argument also works.
        Waiter.waitUntil(() -> lineOf(address) >= 0);
    }

    public void setMixedMode(boolean b) throws ScriptingException {
        UIScripting.log();
        activate();
        // b is the wanted check state, so a call that matches the current state does nothing.
        run(getToolbarAction(TOGGLE_TO_MIXED_MODE_VT), b);
    }

    public String getAddressText() throws ScriptingException {
        UIScripting.log();
        return getAddressCombo().getText();
    }

    public void setAddressWithOutWaiting(String address) throws ScriptingException {
        UIScripting.log();
        activate();
        ICombo combo = getAddressCombo();
        combo.setText(address);
        // setText only changes the combo's text; the traverse command submits it so the view
        // navigates.
        combo.executeTraverseCommand();
    }

    public void selectAll() throws ScriptingException {
        UIScripting.log();
        activate();
        run(getContextMenuAction(SELECT_ALL_CM), null);
    }

    public String copySelectionToClipboard() throws ScriptingException {
        UIScripting.log();
        activate();
        run(getContextMenuAction(COPY_CM), null);
        // The clipboard is created for the current display and disposed after one read.
        // getContents returns null when no text is on the clipboard.
        return SafeRunnable.sync(() -> {
            Clipboard clipboard = new Clipboard(Display.getCurrent());
            Object text = clipboard.getContents(TextTransfer.getInstance());
            clipboard.dispose();
            return (String) text;
        });
    }

    public int getCurrentLineOfExecution() throws ScriptingException {
        UIScripting.log();
        // -1 when no line has a background.
        return pcLine();
    }

    public void setAddressColumnVisible(boolean b) throws ScriptingException {
        UIScripting.log();
        activate();
        // b is the wanted state of the entry, so repeating the current state does nothing.
        run(getContextMenuAction(SHOW_ADDRESSES_CM), b);
    }

    public void goToPCLocation() throws ScriptingException {
        UIScripting.log();
        activate();
        run(getToolbarAction(GO_TO_PROGRAM_COUNTER_VT), null);
    }

    /** laterMainFunc: true waits until the target stops at the line. */
    public void runToLine(int lineNumber, boolean laterMainFunc) throws ScriptingException {
        UIScripting.log();
        // With laterMainFunc false, the call returns right after the entry runs.
        lineAction(lineNumber, RUN_TO_LINE_CM, laterMainFunc);
    }

    public void moveToLine(int lineNumber) throws ScriptingException {
        UIScripting.log();
        // Always waits until the PC line carries the address of that line.
        lineAction(lineNumber, MOVE_TO_LINE_CM, true);
    }

    public void resumeAtLine(int lineNumber) throws ScriptingException {
        UIScripting.log();
        // Does not wait; the target may still be running when the call returns.
        lineAction(lineNumber, RESUME_AT_LINE_CM, false);
    }

    public String getFullLine(int lineNumber) throws ScriptingException {
        UIScripting.log();
        return getControl().getLineText(lineNumber);
    }

    public String getAddressOnLine(int lineNumber) throws ScriptingException {
        UIScripting.log();
        // null when the line has no address.
        return addressOn(lineNumber);
    }

    public int getLineNumber(String address) throws ScriptingException {
        UIScripting.log();
        // -1 when no line shows the address.
        return lineOf(address);
    }

    public int getLineCount() throws ScriptingException {
        UIScripting.log();
        return getControl().getLineCount();
    }

    public void waitUntilTextAppears(String expected) throws ScriptingException {
        UIScripting.log();
        Waiter.waitUntil(() -> getControl().getText().contains(expected));
    }

    public void waitUntilLineHasText(int lineNumber, String expected) throws ScriptingException {
        UIScripting.log();
        // The bounds check comes first, so getLineText is never called for a line that is not
        // there yet; polling continues until the line exists and contains the text.
        Waiter.waitUntil(() -> lineNumber < getControl().getLineCount() && getControl().getLineText(lineNumber).contains(expected));
    }
}
