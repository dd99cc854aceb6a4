// Stand-in for the host IDE's UI-scripting library (not served by any registry).
package com.ti.ccstudio.scripting.ui.view;


/** A scripting handle on an editor part. */
public interface IEditor extends IView
{
}
