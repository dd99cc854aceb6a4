// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.control;

import com.ti.ccstudio.scripting.environment.ScriptingException;

public interface ITable extends IControl
{
    void setChecked(String item, boolean checked) throws ScriptingException;

    void selectRow(int row) throws ScriptingException;

    int getRowCount() throws ScriptingException;

    String getCellText(int row, int column) throws ScriptingException;
}
