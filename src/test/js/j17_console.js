// J17: the Console view shows the text and the name of a console the script writes to.
var C = Packages.org.eclipse.ui.console, m = C.ConsolePlugin.getDefault().getConsoleManager();
var c = new C.MessageConsole("j17", null), v = activeWB.openView(IConsoleView.ID);
m.addConsoles([c]); c.newMessageStream().print("6*7=" + 6 * 7);
for (var i = 0; i < 99 && v.getControl().getText() != "6*7=42"; i++) java.lang.Thread.sleep(99);
if (v.getControl().getText() + v.getTitleText() != "6*7=42j17") throw new Error(v.getTitleText());
m.removeConsoles([c]);
