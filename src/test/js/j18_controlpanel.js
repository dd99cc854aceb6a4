// J18: Control Panel: selection pane of controlPanel.txt; the panel follows the selected node.
java.nio.file.Files.writeString(org.eclipse.core.runtime.Platform.getLocation().append("controlPanel.txt").toPath(),
        "Clocks\nGPIO\n");
org.eclipse.swt.widgets.Display.getDefault().syncExec(function () { // reread
    with (activeWB.getPlatformWorkbenchWindow().getActivePage()) hideView(findView(IControlPanel.ID)); });
var cp = activeWB.openView(IControlPanel.ID), tree = cp.getSelectionPane();
tree.selectNode("GPIO", false);
var shown = cp.getControl().findControl(com.ti.ccstudio.scripting.ui.control.IControl).getText();
if (tree.getRowCount() != 2 || shown != "GPIO") throw new Error(shown);
