// Plain stand-in for the host IDE's resource explorer (not served by any registry): its editor's type.
package com.ti.ccstudio.resource.explorer;

/**
 * The resource explorer (an editor part).
 */
public interface IResourceExplorer
{
}
