// Plain stand-in for the host IDE's connected-probes list (not served by any registry): read from a plain file.
package com.ti.ccstudio.system.setup.ui.views.internal;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The probes connected to the host: the lines "id,type,serial number" of the file connectedProbes.txt in the
 * workspace folder (none when there is no such file).
 */
public class ConnectedProbesData
{
    private final List<ConnectedProbeData> fConnectedData = new ArrayList<ConnectedProbeData>();

    public ConnectedProbesData() throws IOException
    {
        File file = ResourcesPlugin.getWorkspace().getRoot().getLocation().append("connectedProbes.txt").toFile();
        if (file.exists())
        {
            for (String line : Files.readAllLines(file.toPath()))
            {
                String[] fields = line.split(",");
                if (fields.length == 3)
                {
                    fConnectedData.add(new ConnectedProbeData(Integer.parseInt(fields[0].trim()), fields[1].trim(),
                        fields[2].trim()));
                }
            }
        }
    }

    public List<ConnectedProbeData> getConnectedData()
    {
        return fConnectedData;
    }
}
