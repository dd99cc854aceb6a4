package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.gss.IRefreshPoint;
import com.ti.ccstudio.scripting.ui.control.IControl;
import com.ti.ccstudio.scripting.ui.control.ITable;
import com.ti.ccstudio.scripting.ui.view.IView;

import java.math.BigInteger;

public interface IMemoryView extends IView, IRefreshPoint {
    String ID = "org.eclipse.cdt.debug.ui.memory.memorybrowser.MemoryBrowser";

    // Rendering Types
    String RENDERING_HEX_TYPE = "Hex";
    String RENDERING_ASCII_TYPE = "ASCII";
    String RENDERING_SIGNED_INT_TYPE = "Signed Integer";
    String RENDERING_UNSIGNED_INT_TYPE = "Unsigned Integer";
    String RENDERING_TRADITIONAL = "Traditional";

    String ACTION__ADDRESS_TEXT = "ComboBoxAction";
    String ACTION__MEMORY_PAGE = "ComboBoxActionMemoryPageName";

    String FIELD__ADDRESS_TEXT = "Address Text";
    String FIELD__MEMORY_PAGE_NAME = "Memory Page";

    String REFRESH_TB = "Refresh";
    String LOCKVIEW_TB = "Lock View";
    String UNLOCKVIEW_TB = "Unlock View";
    String SAVEMEMORY_TB = "Save Memory";
    String LOADMEMORY_TB = "Load Memory";
    String FILLMEMORY_TB = "Fill Memory";
    String ENABLE_MEMORY_ANALYSIS_TB = "Enable Memory Analysis";
    String CONTINUOUS_REFRESH_TB = "Continuous Refresh";
    String OPEN_NEW_VIEW_TB = "Open New View";
    String PIN_TO_DEBUG_CONTEXT = "Pin to Debug Context";

    String SAVEMEMORY_DLG = "Save Memory";
    String LOADMEMORY_DLG = "Load Memory";
    String FILLMEMORY_DLG = "Fill Memory";
    String COPYTOMEMORY_DLG = "Copy To Memory";
    String SET_ROW_SIZE_DLG = "Set Row Size";
    String INFO_DLG = "Information";

    String CONFIGURE_CM = "Configure...";
    String SHOWCACHECOLORING_CM = "Show Cache Coloring";
    String SHOWCACHELINEMARKERS_CM = "Show Cache Line Markers";
    String COPYTOCLIPBOARD_CM = "Copy To Clipboard";
    String COPYTOMEMORY_CM = "Copy To Memory";
    String LOADMEMORY_CM = "Load Memory...";
    String SAVEMEMORY_CM = "Save Memory...";
    String FILLMEMORY_CM = "Fill Memory...";
    String LOADMEMORY_WM = "Tools/Load Memory";
    String SAVEMEMORY_WM = "Tools/Save Memory";
    String FILLMEMORY_WM = "Tools/Fill Memory";
    String AUTO_ROW_SIZE_CM = "Auto Size To Fill";
    String ROW_SIZE_CM = "Row Size";
    String CUSTOM_CM = "Custom...";
    String TILER_DISPLAY_CM = "Tiler Display";
    String PRINT_CM = "Print";
    String REFERENCEBUFFER_CM = "Reference Buffer";
    String LOCKVIEW_CM = "Lock View";
    String REFRESH_CM = "Refresh";
    String CONTINUOUS_REFRESH_CM = "Continuous Refresh";

    boolean isAddressTextEnabled() throws ScriptingException;

    boolean isMemoryPageEnabled() throws ScriptingException;

    @Override
    ITable getControl() throws ScriptingException;

    /**
     * Click the Goto Address button
     */
    void gotoAddress(String address) throws ScriptingException;

    /**
     * Gets text from the memory page combo
     */
    String getMemoryPageText() throws ScriptingException;

    /**
     * Get Memory Page Text UI control
     */
    IControl getMemoryPageTextUIControl() throws ScriptingException;

    /**
     * Get address text
     */
    String getAddressText() throws ScriptingException;

    /**
     * Get address text UI control
     */
    IControl getAddressTextUIControl() throws ScriptingException;

    /**
     * Get display formats
     */
    String[] getDisplayFormats() throws ScriptingException;

    /**
     * Get label text
     */
    String getLabel() throws ScriptingException;

    /**
     * Get selected address
     */
    String getSelectedAddress() throws ScriptingException;

    /**
     * Set memory page text combo
     *
     * Use this method with care! The memory page combo box on the "Memory Browser" view is
     * read-only. In order to change value in memory page combo box use memory page text field on
     * "Memory Manager" view: "open New View -> New Memory Monitor -> select memory page"
     */
    void setMemoryPageText(String text) throws ScriptingException;

    /**
     * Remove memory rendering
     */
    void removeMemoryRendering() throws ScriptingException;

    /**
     * Wait until the selected address has the specified text
     */
    void waitUntilSelectedAddressHasText(String address, String expected) throws ScriptingException;

    /**
     * Save memory file
     */
    void saveMemoryFile(String fileName, String beginAddress, String endAddress, String format) throws Exception;

    void saveMemoryFile(String fileName, String beginAddress, String endAddress, String format, String amountExport)
            throws Exception;

    void setCacheHighlighting(boolean enable) throws ScriptingException;

    void setColoringMode(String coloringMode) throws ScriptingException;

    void changeDisplayFormat(String newDisplayFormat) throws ScriptingException;

    void setText(BigInteger address, String expected) throws ScriptingException;

    void clearAddressHistory() throws ScriptingException;

    void clickGoToAddressBarButton(String button) throws ScriptingException;

    int getRenderingCount() throws ScriptingException;

    String getToolTipText(int row, int column) throws ScriptingException;
}
