// J2: the console binds gss_N and activeWB, frees indexes on dispose, and finds the keyword and command files.
if (typeof gss_0 == "undefined" || typeof activeWB == "undefined") throw new Error("gss_0 / activeWB not bound");
if (!activeWB.equals(gss_0)) throw new Error("activeWB is not the console window's GSS window");
var service = new Packages.com.ti.ccstudio.scripting.gss.ScriptingService();
var first = service.getScriptableObject(), second = service.getScriptableObject();
if (first.getName() == second.getName()) throw new Error("two consoles got " + first.getName());
var freed = first.getName();
first.dispose();
var third = service.getScriptableObject();
if (third.getName() != freed) throw new Error("disposed " + freed + " but got " + third.getName());
second.dispose();
third.dispose();
var keywords = new java.io.File(service.getKeywordFiles()[0]);
if (!keywords.isFile() || ("" + new java.lang.String(java.nio.file.Files.readAllBytes(keywords.toPath()))).indexOf("getDebugService") < 0)
    throw new Error("keyword file missing or without getDebugService: " + keywords);
var commands = service.getExternalCommandFiles();
if (commands.length == 0 || !new java.io.File(commands[0]).isFile()) throw new Error("no command file");
// the command file imported the GSS interfaces
if (IDebugView.ID != "org.eclipse.debug.ui.DebugView") throw new Error("command file not loaded");
if (service.getAutoCompleteClassPrefix()[0] != "com.ti.ccstudio.scripting") throw new Error("class prefix");
