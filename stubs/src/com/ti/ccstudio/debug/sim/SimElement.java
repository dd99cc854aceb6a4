// Plain stand-in for the host IDE's debugger (not served by any registry): the simulated target's debug elements.
package com.ti.ccstudio.debug.sim;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.model.*;

/** Every element steps, runs and terminates its SimTarget, which has one thread. */
public abstract class SimElement extends DebugElement implements ISuspendResume, IStep, ITerminate {
    SimElement(IDebugTarget target) {
        super(target);
    }

    SimTarget t() {
        return (SimTarget) getDebugTarget();
    }

    public String getModelIdentifier() { return SimTarget.MODEL; }
    public boolean canResume() { return isSuspended(); }
    public boolean canSuspend() { return t().getState().equals(SimTarget.RUNNING); }
    public boolean isSuspended() { return t().getState().equals(SimTarget.SUSPENDED); }
    public void resume() { t().run(DebugEvent.CLIENT_REQUEST, false, () -> false); }
    public void suspend() { t().suspended(DebugEvent.CLIENT_REQUEST); }
    public boolean canStepInto() { return isSuspended(); }
    public boolean canStepOver() { return isSuspended(); }
    public boolean canStepReturn() { return isSuspended(); }
    public boolean isStepping() { return false; }
    public void stepInto() { t().step(0); }
    public void stepOver() { t().step(1); }
    public void stepReturn() { t().step(2); }
    public boolean canTerminate() { return !isTerminated(); }
    public boolean isTerminated() { return t().getState().equals(SimTarget.DISCONNECTED); }
    public void terminate() { t().disconnect(); }

    /** The target's thread: its stack frames while suspended. */
    static class SimThread extends SimElement implements IThread {
        SimThread(SimTarget target) {
            super(target);
        }

        public IStackFrame[] getStackFrames() { return t().fFrames; }
        public boolean hasStackFrames() { return t().fFrames.length > 0; }
        public int getPriority() { return 0; }
        public IStackFrame getTopStackFrame() { return hasStackFrames() ? t().fFrames[0] : null; }
        public String getName() { return "Thread"; }
        public IBreakpoint[] getBreakpoints() { return new IBreakpoint[0]; }
    }

    /** A stack frame at an address, named "function() at file:line 0x<PC, 8 hex digits>" ("??" where no symbol is). */
    static class SimFrame extends SimElement implements IStackFrame {
        private final Program.Insn fInsn;
        private final String fName;

        SimFrame(SimTarget target, long pc) {
            super(target);
            fInsn = target.getSymbols().at(pc);
            fName = (fInsn == null ? "??() at ??:0" : fInsn.function() + "() at " + fInsn.file() + ":" + fInsn.line())
                    + String.format(" 0x%08X", pc);
        }

        public IThread getThread() { return t().fThread; }
        public IVariable[] getVariables() { return new IVariable[0]; }
        public boolean hasVariables() { return false; }
        public int getLineNumber() { return fInsn == null ? -1 : fInsn.line(); }
        public int getCharStart() { return -1; }
        public int getCharEnd() { return -1; }
        public String getName() { return fName; }
        public IRegisterGroup[] getRegisterGroups() { return new IRegisterGroup[0]; }
        public boolean hasRegisterGroups() { return false; }
    }
}
