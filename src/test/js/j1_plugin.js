// J1: the framework starts GSSPlugin and its log() reaches the workspace log.
var GSSPlugin = Packages.com.ti.ccstudio.scripting.gss.GSSPlugin;
if (GSSPlugin.getDefault() == null) throw new Error("GSSPlugin is not started");
var stamp = "j1-" + java.lang.System.nanoTime();
GSSPlugin.log(new Packages.org.eclipse.core.runtime.Status(2, "com.ti.ccstudio.scripting.gss", stamp + " status"));
GSSPlugin.log(new java.lang.IllegalStateException(stamp + " throwable"));
GSSPlugin.log(stamp + " message", new java.lang.RuntimeException("cause"));
var log = Packages.org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getLocation()
        .append(".metadata/.log").toFile().toPath();
var text = "" + new java.lang.String(java.nio.file.Files.readAllBytes(log));
["status", "throwable", "message"].forEach(function (s) {
    if (text.indexOf(stamp + " " + s) < 0) throw new Error("not in the workspace log: " + s);
});
