// Plain stand-in for the host IDE's stack usage record (not served by any registry): one function.
package com.ti.ccstudio.project.ui.views.internal.stackusage;

import org.eclipse.core.resources.IFile;

/**
 * A function of the stack usage data: its own stack use and where it is defined.
 */
public class FunctionData
{
    private final String fName;
    private final int fExclusive;
    private final IFile fFile;
    private final int fLine;

    public FunctionData(String name, int exclusive, IFile file, int line)
    {
        fName = name;
        fExclusive = exclusive;
        fFile = file;
        fLine = line;
    }

    public String getName()
    {
        return fName;
    }

    /** @return the bytes of stack the function itself uses */
    public int getExclusive()
    {
        return fExclusive;
    }

    /** @return the source file defining the function */
    public IFile getFile()
    {
        return fFile;
    }

    /** @return the 1-based line of the definition */
    public int getLine()
    {
        return fLine;
    }
}
