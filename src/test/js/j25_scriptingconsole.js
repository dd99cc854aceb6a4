// J25: Scripting Console view: commands run with the console's bindings; results and errors shown.
var sc = activeWB.openView(IScriptingConsoleView.ID), out;
var cmds = ["6 * 7", "activeWB.openView(IControlPanel.ID).getClass().getSimpleName()", "x"];
cmds.forEach(function (c) { sc.sendCommand(c); });
if ((out = sc.getControl().getText()).indexOf("> " + cmds[0] + "\n42\n> " + cmds[1]
        + "\nControlPanel\n> x\nError: ReferenceError: \"x\" is not defined") < 0) throw new Error(out);
