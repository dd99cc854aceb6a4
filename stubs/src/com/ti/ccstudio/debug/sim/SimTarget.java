// Plain stand-in for the host IDE's debugger (not served by any registry): a simulated CPU running a Program.
package com.ti.ccstudio.debug.sim;

import com.ti.ccstudio.debug.internal.breakpoint.CCSBreakpoint;
import com.ti.ccstudio.system.setup.SystemSetupReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.*;

/**
 * One CPU: PC, call stack (call sites, innermost first), state, profile clock (a cycle an instruction), memory. Steps
 * and runs are instant, firing RESUME then SUSPEND; a run that reaches the program's end stays running there.
 */
public class SimTarget extends SimElement implements IDebugTarget {
    public static final String MODEL = "com.ti.ccstudio.debug.debugModel";
    public static final String SUSPENDED = "Suspended", RUNNING = "Running", DISCONNECTED = "Disconnected";
    private final ILaunch fLaunch;
    private final SystemSetupReader.Cpu fCpu;
    private final byte[] fMemory = new byte[0x10000];
    private final Deque<Program.Insn> fCalls = new ArrayDeque<>();
    private Program fProgram = new Program(null, 0), fSymbols = fProgram;
    private String fState;
    private long fPc, fCycles;
    final IThread fThread = new SimThread(this);
    IStackFrame[] fFrames;

    /** A CPU without a program, suspended at address 0. */
    public SimTarget(ILaunch launch, SystemSetupReader.Cpu cpu) throws IOException {
        super(null);
        fLaunch = launch;
        fCpu = cpu;
        suspended(DebugEvent.CLIENT_REQUEST);
    }

    public IDebugTarget getDebugTarget() { return this; }
    public ILaunch getLaunch() { return fLaunch; }
    public String getName() { return fCpu.getName(); }
    /** @return SUSPENDED, RUNNING or DISCONNECTED */
    public String getState() { return fState; }
    public long getPc() { return fPc; }
    /** @return the profile clock: instructions run since reset */
    public long getCycles() { return fCycles; }
    /** @return the symbols: function, file and line of an address */
    public Program getSymbols() { return fSymbols; }
    /** @return memory 0 to 0xFFFF: the program's opcodes, 4 bytes big-endian each */
    public byte[] getMemory() { return fMemory; }

    /** Loads the program file: opcodes into memory, its symbols, then restart. */
    public synchronized void loadProgram(String file) throws IOException {
        fProgram = fSymbols = new Program(file, 0);
        for (Program.Insn i : fProgram.getInstructions())
            ByteBuffer.wrap(fMemory).putInt((int) i.address(), (int) Long.parseLong(i.opcode(), 16));
        installBreakpoints();
        restart(false);
    }

    /** Restart: PC := the program's entry; reset: PC := 0, profile clock := 0. Suspends with an empty stack. */
    public synchronized void restart(boolean reset) {
        resumed(DebugEvent.CLIENT_REQUEST);
        fCalls.clear();
        fPc = reset ? 0 : fProgram.address(null);
        fCycles = reset ? 0 : fCycles;
        suspended(DebugEvent.CLIENT_REQUEST);
    }

    /** Load (add: Add) Symbols: the file's, at its addresses plus offset; file null: none. The frames follow. */
    public synchronized void loadSymbols(String file, long offset, boolean add) throws IOException {
        Program symbols = new Program(file, offset);
        if (add)
            symbols.getInstructions().addAll(fSymbols.getInstructions());
        fSymbols = symbols;
        suspended(DebugEvent.CLIENT_REQUEST);
    }

    /** Runs to main's first instruction (Go Main). */
    public void goMain() { run(DebugEvent.CLIENT_REQUEST, false, () -> fPc == fProgram.address("main")); }

    /** Source steps 0 into, 1 over, 2 return; assembly steps (one instruction) 3 into, 4 over. */
    public synchronized void step(int kind) {
        int d = fCalls.size();
        String l = line();
        run(kind == 2 ? DebugEvent.STEP_RETURN : kind % 3 == 0 ? DebugEvent.STEP_INTO : DebugEvent.STEP_OVER, true,
                () -> switch (kind) {
                    case 0 -> fCalls.size() != d || !line().equals(l);
                    case 1 -> fCalls.size() < d || fCalls.size() == d && !line().equals(l);
                    case 2 -> fCalls.size() < d;
                    case 3 -> true;
                    default -> fCalls.size() <= d;
                });
    }

    /** Runs instructions until stop holds, then suspends; a step suspends also at the program's end. */
    synchronized void run(int detail, boolean step, BooleanSupplier stop) {
        resumed(detail);
        boolean stopped = false;
        for (int n = 0; n < 100000 && !stopped && exec(); n++)
            stopped = stop.getAsBoolean();
        if (stopped || step)
            suspended(step ? DebugEvent.STEP_END : DebugEvent.BREAKPOINT);
    }

    /** Executes one instruction; false at the program's end (the outermost function's return), where PC stays. */
    private boolean exec() {
        Program.Insn i = fProgram.at(fPc);
        long pc = fPc;
        fCycles++;
        if (i == null)
            fPc = fProgram.address(null);
        else if (i.callee() != null) {
            fCalls.push(i);
            fPc = fProgram.address(i.callee());
        } else if (fProgram.next(i) != null && fProgram.next(i).function().equals(i.function()))
            fPc = fProgram.next(i).address();
        else if (!fCalls.isEmpty())
            fPc = fProgram.next(fCalls.pop()).address();
        return pc != fPc;
    }

    private String line() {
        Program.Insn i = fProgram.at(fPc);
        return i == null ? "" : i.file() + ":" + i.line();
    }

    private void resumed(int detail) {
        fState = RUNNING;
        fFrames = new IStackFrame[0];
        fire(DebugEvent.RESUME, detail);
    }

    synchronized void suspended(int detail) {
        List<IStackFrame> frames = new ArrayList<>(List.of(new SimFrame(this, fPc)));
        for (Program.Insn call : fCalls)
            frames.add(new SimFrame(this, call.address()));
        fFrames = frames.toArray(new IStackFrame[0]);
        fState = SUSPENDED;
        fire(DebugEvent.SUSPEND, detail);
    }

    /** Terminates: the CPU is disconnected. */
    public synchronized void disconnect() {
        DebugPlugin.getDefault().getBreakpointManager().removeBreakpointListener(this);
        fState = DISCONNECTED;
        fFrames = new IStackFrame[0];
        fire(DebugEvent.TERMINATE, DebugEvent.UNSPECIFIED);
    }

    private void fire(int kind, int detail) {
        DebugPlugin.getDefault().fireDebugEventSet(
                new DebugEvent[] {new DebugEvent(fThread, kind, detail), new DebugEvent(this, kind, detail)});
    }

    public IProcess getProcess() { return null; }
    public IThread[] getThreads() { return new IThread[] {fThread}; }
    public boolean hasThreads() { return true; }
    public boolean supportsBreakpoint(IBreakpoint breakpoint) { return breakpoint instanceof CCSBreakpoint; }
    public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {}
    public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) { breakpointAdded(breakpoint); }
    public boolean canDisconnect() { return false; }
    public boolean isDisconnected() { return false; }
    public boolean supportsStorageRetrieval() { return false; }
    public IMemoryBlock getMemoryBlock(long startAddress, long length) { return null; }

    private void installBreakpoints() {
        DebugPlugin.getDefault().getBreakpointManager().addBreakpointListener(this);
        for (IBreakpoint b : DebugPlugin.getDefault().getBreakpointManager().getBreakpoints())
            breakpointAdded(b);
    }

    /** Installs an enabled CCSBreakpoint at the first instruction of a function, [path/]file:line or 0x address. */
    public void breakpointAdded(IBreakpoint breakpoint) {
        if (breakpoint instanceof CCSBreakpoint b) {
            String l = "/" + b.getMarker().getAttribute(CCSBreakpoint.LOCATION, "");
            boolean on = b.getMarker().getAttribute(IBreakpoint.ENABLED, false);
            b.setData(fProgram.getInstructions().stream().filter(i -> on && (l.equals("/" + i.function()) || l.endsWith(
                    "/" + i.file() + ":" + i.line()) || l.equalsIgnoreCase("/0x" + Long.toHexString(i.address()))))
                    .findFirst().map(i -> String.format("0x%08X", i.address())).orElse(null));
        }
    }
}
