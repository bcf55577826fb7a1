/*
 * Immutable value for one stack frame: a relative program counter, an offset, and a file, function
 * name and build id, any of which may be null. Two frames are equal only when all five fields
 * match, and hashCode and toString use the same five fields.
 */
package app.crash;

import A.HashMix;

import X3.Intrinsics;

public final class Frame {
    
    public final long relPc;
    public final String file;
    public final String function;
    public final long offset;
    public final String buildId;
    
    /**
     * The parameter order differs from the field order: offset comes second, before file, function
     * and buildId.
     */
    public Frame(long relPc, long offset, String file, String function, String buildId) {
        this.relPc = relPc;
        this.file = file;
        this.function = function;
        this.offset = offset;
        this.buildId = buildId;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Frame)) {
            return false;
        } else {
            Frame frame = (Frame) other;
            return this.relPc == frame.relPc && Intrinsics.a(this.file, frame.file) && Intrinsics.a(this.function, frame.function) && this.offset == frame.offset && Intrinsics.a(this.buildId, frame.buildId);
        }
    }
    
    @Override
    public final int hashCode() {
        // Fields fold in declaration order with a multiply by 31 between them, and a null string
        // adds 0.
        int result = Long.hashCode(this.relPc) * 31;
        String file = this.file;
        result = (result + (file == null ? 0 : file.hashCode())) * 31;
        String function = this.function;
        result = HashMix.f((result + (function == null ? 0 : function.hashCode())) * 31, 31, this.offset);
        String buildId = this.buildId;
        return result + (buildId != null ? buildId.hashCode() : 0);
    }
    
    @Override
    public final String toString() {
        return "Frame(relPc=" + this.relPc + ", file=" + this.file + ", function=" + this.function + ", offset=" + this.offset + ", buildId=" + this.buildId + ")";
    }
}
