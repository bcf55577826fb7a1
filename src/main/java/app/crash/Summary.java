/*
 * Immutable record of a pid, tid, signal, abort message, list of causes, thread name, stack frames
 * and log lines. equals, hashCode and toString all walk these eight fields in declaration order,
 * so a new field has to be added to all three to keep equal summaries hashing alike.
 */
package app.crash;

import A.HashMix;

import X3.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Summary {
    
    /**
     * pid, tid, signal, abortMessage and threadName may be null; equals and hashCode handle null
     * for each of them.
     */
    public final Long pid;
    public final Long tid;
    public final Signal signal;
    public final String abortMessage;
    /**
     * causes, frames and logLines are used directly in equals and hashCode, so they must not be
     * null or those calls throw.
     */
    public final ArrayList causes;
    public final String threadName;
    public final List frames;
    public final ArrayList logLines;
    
    public Summary(Long pid, Long tid, Signal signal, String abortMessage, ArrayList causes, String threadName, List frames, ArrayList logLines) {
        this.pid = pid;
        this.tid = tid;
        this.signal = signal;
        this.abortMessage = abortMessage;
        this.causes = causes;
        this.threadName = threadName;
        this.frames = frames;
        this.logLines = logLines;
    }
    
    @Override
    public final boolean equals(Object other) {
        // A summary is equal to itself at once; otherwise fields are checked in declaration order
        // and the first mismatch returns false.
        if (this != other) {
            if (!(other instanceof Summary)) {
                return false;
            } else {
                Summary summary = (Summary) other;
                if (!Intrinsics.a(this.pid, summary.pid)) {
                    return false;
                } else if (!Intrinsics.a(this.tid, summary.tid)) {
                    return false;
                } else if (!Intrinsics.a(this.signal, summary.signal)) {
                    return false;
                } else if (!Intrinsics.a(this.abortMessage, summary.abortMessage)) {
                    return false;
                } else if (!this.causes.equals(summary.causes)) {
                    return false;
                } else if (!Intrinsics.a(this.threadName, summary.threadName)) {
                    return false;
                } else if (!this.frames.equals(summary.frames)) {
                    return false;
                } else if (!this.logLines.equals(summary.logLines)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }
    
    @Override
    public final int hashCode() {
        Long pid = this.pid;
        // Fields fold as result = (result + fieldHash) * 31, with null counting as 0; for example
        // pid 5 starts result at 155.
        int result = (pid == null ? 0 : pid.hashCode()) * 31;
        Long tid = this.tid;
        result = (result + (tid == null ? 0 : tid.hashCode())) * 31;
        Signal signal = this.signal;
        result = (result + (signal == null ? 0 : signal.hashCode())) * 31;
        String abortMessage = this.abortMessage;
        result = (result + (abortMessage == null ? 0 : abortMessage.hashCode())) * 31;
        result = (this.causes.hashCode() + result) * 31;
        String threadName = this.threadName;
        result = (result + (threadName != null ? threadName.hashCode() : 0)) * 31;
        // frames goes in through HashMix.h with the running result and 31, and the hash of
        // logLines is added last with no further multiply.
        int withFrames = HashMix.h(this.frames, result, 31);
        return this.logLines.hashCode() + withFrames;
    }
    
    @Override
    public final String toString() {
        return "Summary(pid=" + this.pid + ", tid=" + this.tid + ", signal=" + this.signal + ", abortMessage=" + this.abortMessage + ", causes=" + this.causes + ", threadName=" + this.threadName + ", frames=" + this.frames + ", logLines=" + this.logLines + ")";
    }
}
