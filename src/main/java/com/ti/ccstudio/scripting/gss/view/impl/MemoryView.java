/*
 * Scripts the Memory Browser by two routes. The go-to-address bar's combos and buttons are found
 * in the scripting control tree by label or text. The renderings' CTabFolder and its selected
 * tab's Table are read straight from SWT on the UI thread through read. getControl wraps the
 * current tab's table anew on each call, so it follows tab changes. Changes go through
 * context-menu dialogs (fillDialog) or menu entries (runEntry) and then wait for the UI; setText
 * also checks its write by going to the address and polling the selected row.
 */
package com.ti.ccstudio.scripting.gss.view.impl;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.impl.WorkbenchWindow;
import com.ti.ccstudio.scripting.gss.view.IMemoryView;
import com.ti.ccstudio.scripting.ui.IDialog;
import com.ti.ccstudio.scripting.ui.UIScripting;
import com.ti.ccstudio.scripting.ui.action.IMenuAction;
import com.ti.ccstudio.scripting.ui.control.IButton;
import com.ti.ccstudio.scripting.ui.control.ICombo;
import com.ti.ccstudio.scripting.ui.control.IComposite;
import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.control.ITable;
import com.ti.ccstudio.scripting.ui.control.IText;
import com.ti.ccstudio.scripting.ui.control.impl.Control;
import com.ti.ccstudio.scripting.ui.internal.SWTControlFactory;
import com.ti.ccstudio.scripting.ui.internal.SafeRunnable;
import com.ti.ccstudio.scripting.ui.internal.StringUtils;
import com.ti.ccstudio.scripting.ui.internal.Waiter;
import com.ti.ccstudio.scripting.ui.view.impl.View;

import java.math.BigInteger;
import java.util.function.Function;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;

/**
 * The <i>Memory Browser</i> view: a go-to-address bar (memory page, address and format combos, Go and
 * New Tab buttons) over a tab per rendering whose table has a row per memory unit (column 0 address, column 1 value).
 */
public class MemoryView extends View implements IMemoryView {
    /** The label of the format combo. */
    private static final String FORMAT = "Format";

    public MemoryView(IViewPart viewPart) {
        super(viewPart, ID, new WorkbenchWindow(viewPart));
    }

    private static CTabFolder folder(org.eclipse.swt.widgets.Control c) {
        // Depth-first search: c itself first, then each child in order. Returns null when no
        // CTabFolder is below c.
        if (c instanceof CTabFolder)
            return (CTabFolder) c;
        if (c instanceof Composite)
            for (org.eclipse.swt.widgets.Control child : ((Composite) c).getChildren()) {
                CTabFolder f = folder(child);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** Applies f to the renderings' tab folder on the UI thread. */
    private <T> T read(Function<CTabFolder, T> f) throws ScriptingException {
        // The part's widget is taken from the scripting control; the folder search and f both run
        // in one sync block on the display thread.
        org.eclipse.swt.widgets.Control part = ((Control) super.getControl()).getSWTControl();
        return SafeRunnable.sync(() -> f.apply(folder(part)));
    }

    private static Table table(CTabFolder f) {
        // Precondition: a tab is selected and its control is the Table.
        return (Table) f.getSelection().getControl();
    }

    private ICombo getCombo(String label) throws ScriptingException {
        // Found by the label text beside the combo, such as FORMAT.
        return (ICombo) ((IComposite) super.getControl()).findControlByLabel(ICombo.class, label);
    }

    /** Opens the context menu's dialog, fills its fields (label, text pairs; null texts are skipped) and presses OK. */
    private void fillDialog(String entry, String title, String... fields) throws ScriptingException {
        activate();
        getContextMenuAction(entry).run();
        IDialog dialog = getWorkbenchWindow().waitUntilDialogOpens(title);
        // Fields are read in pairs: i is a label and i + 1 its value. For example, "Length", null
        // leaves the Length field at its dialog default.
        for (int i = 0; i < fields.length; i += 2)
            if (fields[i + 1] != null)
                ((IText) dialog.findControlByLabel(IText.class, fields[i])).setText(fields[i + 1]);
        // Waiting for the close makes the next call see the view, not the dialog.
        dialog.pressButton("OK");
        dialog.waitUntilClosed();
    }

    /** Runs the context menu entry unless its check state already is checked (null: always). */
    private void runEntry(String entry, Boolean checked) throws ScriptingException {
        activate();
        IMenuAction action = getContextMenuAction(entry);
        // Same pattern as DisassemblyView: null always runs; a Boolean runs only to flip the
        // state.
        if (checked == null || action.isChecked() != checked) {
            action.run();
            Waiter.waitUntilUIUpdates();
        }
    }

    public boolean isAddressTextEnabled() throws ScriptingException {
        UIScripting.log();
        return getCombo(FIELD__ADDRESS_TEXT).isEnabled();
    }

    public boolean isMemoryPageEnabled() throws ScriptingException {
        UIScripting.log();
        return getCombo(FIELD__MEMORY_PAGE_NAME).isEnabled();
    }

    public ITable getControl() throws ScriptingException {
        // Builds a new wrapper each call around the table of whatever tab is selected now.
        return (ITable) SWTControlFactory.createScriptingControl(read(MemoryView::table), this);
    }

    public void gotoAddress(String address) throws ScriptingException {
        UIScripting.log();
        getCombo(FIELD__ADDRESS_TEXT).setText(address);
        // The Go button applies the typed address; the only wait is the UI update inside
        // clickGoToAddressBarButton.
        clickGoToAddressBarButton("Go");
    }

    public String getMemoryPageText() throws ScriptingException {
        UIScripting.log();
        return getCombo(FIELD__MEMORY_PAGE_NAME).getText();
    }

    public IControl getMemoryPageTextUIControl() throws ScriptingException {
        UIScripting.log();
        return getCombo(FIELD__MEMORY_PAGE_NAME);
    }

    public String getAddressText() throws ScriptingException {
        UIScripting.log();
        return getCombo(FIELD__ADDRESS_TEXT).getText();
    }

    public IControl getAddressTextUIControl() throws ScriptingException {
        UIScripting.log();
        return getCombo(FIELD__ADDRESS_TEXT);
    }

    public String[] getDisplayFormats() throws ScriptingException {
        UIScripting.log();
        return getCombo(FORMAT).getItems();
    }

    public String getLabel() throws ScriptingException {
        UIScripting.log();
        // The selected tab's title.
        return read(f -> f.getSelection().getText());
    }

    public String getSelectedAddress() throws ScriptingException {
        UIScripting.log();
        return read(f -> {
            Table table = table(f);
            // Column 0 of the first selected row, or null when no row is selected.
            return table.getSelectionCount() == 0 ? null : table.getSelection()[0].getText(0);
        });
    }

    public void setMemoryPageText(String text) throws ScriptingException {
        UIScripting.log();
        activate();
        getCombo(FIELD__MEMORY_PAGE_NAME).setText(text);
        // Waits for the UI to update after the change.
        Waiter.waitUntilUIUpdates();
    }

    public void removeMemoryRendering() throws ScriptingException {
        UIScripting.log();
        runEntry("Remove Rendering", null);
    }

    public void waitUntilSelectedAddressHasText(String address, String expected) throws ScriptingException {
        UIScripting.log();
        gotoAddress(address);
        // Each poll reads the table again on the UI thread and passes once the selected row's
        // value column matches expected by StringUtils.match.
        Waiter.waitUntil(() -> read(f -> {
            Table table = table(f);
            return table.getSelectionCount() > 0 && StringUtils.match(table.getSelection()[0].getText(1), expected);
        }));
    }

    public void saveMemoryFile(String fileName, String beginAddress, String endAddress, String format) throws Exception {
        UIScripting.log();
        // A null Length leaves that field untouched, so End address decides the range.
        saveMemoryFile(fileName, beginAddress, endAddress, format, null);
    }

    /** amountExport: the number of units to save, which overrides endAddress (null: endAddress). */
    public void saveMemoryFile(String fileName, String beginAddress, String endAddress, String format,
            String amountExport) throws Exception {
        UIScripting.log();
        // Each label is found and set in the order of the pairs; null values are skipped.
        fillDialog(SAVEMEMORY_CM, SAVEMEMORY_DLG, "File name", fileName, FORMAT, format,
                "Start address", beginAddress, "End address", endAddress, "Length", amountExport);
    }

    public void setCacheHighlighting(boolean enable) throws ScriptingException {
        UIScripting.log();
        // enable is the wanted check state of the entry.
        runEntry(SHOWCACHECOLORING_CM, enable);
    }

    public void setColoringMode(String coloringMode) throws ScriptingException {
        UIScripting.log();
        // A submenu path; it always passes true, so picking a mode that is already checked does
        // nothing.
        runEntry("Coloring Mode/" + coloringMode, true);
    }

    public void changeDisplayFormat(String newDisplayFormat) throws ScriptingException {
        UIScripting.log();
        activate();
        // Picks the item by its name, then waits for the UI.
        getCombo(FORMAT).selectItem(newDisplayFormat);
        Waiter.waitUntilUIUpdates();
    }

    /** Fills the word at the address with expected (as the selected rendering shows values) and waits for it. */
    public void setText(BigInteger address, String expected) throws ScriptingException {
        UIScripting.log();
        // toString(16) gives lowercase hex without padding: 4096 becomes "0x1000".
        String hex = "0x" + address.toString(16);
        // A Length of "1" fills a single unit.
        fillDialog(FILLMEMORY_CM, FILLMEMORY_DLG, "Start address", hex, "Length", "1", "Value", expected);
        // Goes to the same hex address and polls until the selected row's value matches.
        waitUntilSelectedAddressHasText(hex, expected);
    }

    public void clearAddressHistory() throws ScriptingException {
        UIScripting.log();
        activate();
        // Runs through getMenuAction, not the context menu.
        getMenuAction("Clear Address History").run();
        Waiter.waitUntilUIUpdates();
    }

    public void clickGoToAddressBarButton(String button) throws ScriptingException {
        UIScripting.log();
        activate();
        ((IButton) ((IComposite) super.getControl()).findControlByText(IButton.class, button)).click();
        Waiter.waitUntilUIUpdates();
    }

    public int getRenderingCount() throws ScriptingException {
        UIScripting.log();
        // One tab per rendering.
        return read(f -> f.getItemCount());
    }

    /** The tooltip the selected rendering's table shows on a mouse hover over the cell. */
    public String getToolTipText(int row, int column) throws ScriptingException {
        UIScripting.log();
        return read(f -> {
            Table table = table(f);
            // The hover point is the cell's centre: a cell at x 100 with width 60 gives event.x
            // 130.
            Rectangle bounds = table.getItem(row).getBounds(column);
            Event event = new Event();
            event.x = bounds.x + bounds.width / 2;
            event.y = bounds.y + bounds.height / 2;
            // notifyListeners runs the hover listeners synchronously, so the tooltip they set is
            // read right after, still on the display thread.
            table.notifyListeners(SWT.MouseHover, event);
            return table.getToolTipText();
        });
    }
}
