// Plain stand-in for the host IDE's target configuration reader (not served by any registry): CPUs of a *.ccxml file.
package com.ti.ccstudio.system.setup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads target configuration files: XML with one element per CPU, e.g.
 * {@code <configuration><cpu name="C28xx_CPU1" isa="C28x" device="TMS320F28379D"/></configuration>};
 * a CPU with {@code debuggable="false"} cannot be debugged.
 */
public class SystemSetupReader
{
    /** A CPU of a target configuration. */
    public static class Cpu
    {
        private final String fName;
        private final String fIsa;
        private final String fDevice;

        public Cpu(String name, String isa, String device)
        {
            fName = name;
            fIsa = isa;
            fDevice = device;
        }

        public String getName()
        {
            return fName;
        }

        /** @return the instruction set (e.g. C28x) */
        public String getIsa()
        {
            return fIsa;
        }

        /** @return the device the CPU is part of (e.g. TMS320F28379D) */
        public String getDevice()
        {
            return fDevice;
        }
    }

    /**
     * @param file the target configuration file (file system path)
     * @param debuggableOnly whether to leave out the CPUs marked debuggable="false"
     * @return the CPUs in file order
     */
    public List<Cpu> getListOfCpus(String file, boolean debuggableOnly) throws Exception
    {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file))
            .getElementsByTagName("cpu");
        List<Cpu> cpus = new ArrayList<Cpu>();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Element e = (Element) nodes.item(i);
            if (!debuggableOnly || !"false".equals(e.getAttribute("debuggable")))
            {
                cpus.add(new Cpu(e.getAttribute("name"), e.getAttribute("isa"), e.getAttribute("device")));
            }
        }
        return cpus;
    }
}
