// Plain stand-in for the host IDE's compiler and linker: the project builder.
package com.ti.ccstudio.project.core;

import java.util.Map;
import java.util.regex.*;
import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.*;

/**
 * Marks the lines of .c/.asm files holding "#error" or an unbalanced brace as errors; else writes the program
 * &lt;active build configuration&gt;/&lt;project&gt;.out in the simulated target's format: an instruction per non-blank
 * line of a function definition ("name(...)" at brace depth 0, to its closing brace). Clean deletes both.
 */
public class Builder extends IncrementalProjectBuilder {
    private static final Pattern DEFINITION = Pattern.compile("(\\w+)\\s*\\([^;]*\\)\\s*(\\{.*)?$");

    protected IProject[] build(int kind, Map<String, String> args, IProgressMonitor monitor) throws CoreException {
        IProject p = getProject();
        StringBuilder out = new StringBuilder();
        int[] address = {0};
        clean(monitor);
        p.accept(r -> {
            if (r.getName().matches(".*\\.(c|asm)")) {
                String[] lines = new String(((IFile) r).readAllBytes()).split("\n");
                String fn = null;
                for (int i = 0, depth = 0; i < lines.length; i++) {
                    Matcher m = DEFINITION.matcher(lines[i]);
                    if (depth == 0)
                        fn = m.find() ? m.group(1) : lines[i].trim().startsWith("{") ? fn : null;
                    if (fn != null && !lines[i].isBlank())
                        out.append(String.format("0x%X %s %s %d %08X %s%n", address[0]++ * 4, fn, r.getName(), i + 1,
                                lines[i].trim().hashCode(), lines[i].trim()));
                    depth += lines[i].split("\\{", -1).length - lines[i].split("}", -1).length;
                    if (lines[i].contains("#error") || depth < 0 || depth > 0 && i == lines.length - 1) {
                        r.createMarker(IMarker.PROBLEM, Map.of(IMarker.SEVERITY, IMarker.SEVERITY_ERROR,
                                IMarker.LINE_NUMBER, i + 1, IMarker.MESSAGE, "syntax error"));
                        depth = 0;
                    }
                }
            }
            return true;
        });
        if (p.findMaxProblemSeverity(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE) < IMarker.SEVERITY_ERROR) {
            IFolder dir = p.getFolder(p.getActiveBuildConfig().getName());
            dir.create(true, true, monitor);
            dir.getFile(p.getName() + ".out").create(out.toString().getBytes(), IResource.FORCE, monitor);
        }
        return null;
    }

    protected void clean(IProgressMonitor monitor) throws CoreException {
        getProject().deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
        getProject().getFolder(getProject().getActiveBuildConfig().getName()).delete(true, monitor);
    }
}
