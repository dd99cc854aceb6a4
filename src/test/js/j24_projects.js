// J24: Project Explorer: create, build, clean, configuration, debug property, files, delete.
var v = activeWB.openView(IProjectView.ID), R = Packages.org.eclipse.core.resources, P = IProjectView, n = "j24";
var W = R.ResourcesPlugin.getWorkspace().getRoot(), p = W.getProject(n), T = Packages.com.ti.ccstudio.scripting.ui.control.IText;
function eq(a, b) { if (a != b) throw new Error(a + " != " + b); }
v.createProject(n, P.TARGET_TYPE_C2000, P.DEVICE_VARIANT_GENERIC_C28XX, P.OPTION__OUTPUT_TYPE__STATIC_LIBRARY);
var s = new R.ProjectScope(p).getNode("com.ti.ccstudio.project"), L = p.getLocation();
eq([s.get("target", 0), s.get("device", 0), v.projectExists(n), v.projectContanisResource(n, "main.c"),
    v.getFilePath(n, "main.c"), v.buildProject(n), v.getProgramFilePath(n)],
    "C2000,Generic C28xx Device,true,true," + L + "/main.c,true," + L + "/Debug/j24.out");
v.cleanProject(n);
v.setActiveBuildConfig(n, "Release");
eq([p.getFolder("Debug").exists(), v.buildProject(n, 2), v.getProgramFilePath(n)], "false,true," + L + "/Release/j24.out");
java.nio.file.Files.writeString(L.append("bad.c").toFile().toPath(), "int f() {\n#error\n}");
v.waitUnitlProjectContanisResource(n, "bad.c");
v.setDebugProperty(n, P.DP_SETUP, "PROJECT");
eq([v.buildProject(n), s.get(P.DP_SETUP, 0), v.openProjectFile(n, "main.c").getControl().findControl(T).getText()],
    "false,PROJECT,int main(void) { return 0; }\n");
v.closeProject(n);
v.openProject(n);
v.selectProject(n);
eq(v.getControl().getSelectedNodesText()[0], n);
var F = java.nio.file.Files, f = F.createTempDirectory("j24").resolve("lnk/linked.c"), k = p.getFile("lk/linked.c");
F.createDirectories(f.getParent()); F.writeString(f, "int l;");
v.linkFiles(n, "linked.c", f.getParent(), "lk"); // the folder's only file: still a linked file, not a linked folder
eq(k.isLinked() + " " + k.getLocation(), "true " + f);
v.createProject("b", function (d, t, a) {
    t.selectNode(P.PROJECT_CCS, false); d.pressButton("Next >"); d.findControlByLabel(T, "Project templates").setText(a[0]);
}, P.OPTION_EMPTY_ASSEMBLY_ONLY_PROJECT);
eq(v.projectExists("b") + "" + v.projectContanisResource("b", "main.c"), "truefalse");
v.deleteProject("b", true);
eq(v.projectExists("b"), false);
v.deleteAllProjects(true);
