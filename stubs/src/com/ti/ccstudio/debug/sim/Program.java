// Plain stand-in for the host IDE's program files (not served by any registry): the simulated target's program.
package com.ti.ccstudio.debug.sim;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

/**
 * A program file: one instruction a line, "address function file line opcode instruction...", e.g.
 * "0x44 main main.c 6 00000012 CALL init"; "CALL f" calls function f, a function's last instruction returns.
 */
public class Program {
    /** An instruction (opcode in hex). */
    public record Insn(long address, String function, String file, int line, String opcode, String text) {
        /** @return the function it calls, null when it is no call */
        public String callee() {
            return text.startsWith("CALL ") ? text.substring(5) : null;
        }
    }

    private final List<Insn> fInsns = new ArrayList<>();

    /** Reads the program file, its addresses shifted by offset; null gives an empty program. */
    public Program(String file, long offset) throws IOException {
        for (String line : file == null ? List.<String>of() : Files.readAllLines(Path.of(file))) {
            String[] s = line.trim().split("\\s+", 6);
            if (s.length == 6)
                fInsns.add(new Insn(Long.decode(s[0]) + offset, s[1], s[2], Integer.parseInt(s[3]), s[4], s[5]));
        }
    }

    public List<Insn> getInstructions() {
        return fInsns;
    }

    /** @return the instruction at the address, null when there is none */
    public Insn at(long address) {
        for (Insn i : fInsns)
            if (i.address() == address)
                return i;
        return null;
    }

    /** @return the instruction after i in the file, or null */
    public Insn next(Insn i) {
        int n = fInsns.indexOf(i) + 1;
        return n < fInsns.size() ? fInsns.get(n) : null;
    }

    /** @return the address of the function's first instruction (null: the program's first, its entry), else 0 */
    public long address(String function) {
        for (Insn i : fInsns)
            if (function == null || i.function().equals(function))
                return i.address();
        return 0;
    }
}
