/*
 * Wraps FfiConverterTypeLockTime so a null LockTime can cross the boundary; all three methods
 * share the tag layout and must stay in step.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Encodes a nullable LockTime as a tag byte: 0 for null, or 1 followed by the LockTime's own encoding. */
public final class FfiConverterOptionalTypeLockTime implements FfiConverterRustBuffer<LockTime> {
    public static final FfiConverterOptionalTypeLockTime INSTANCE = new FfiConverterOptionalTypeLockTime();

    private FfiConverterOptionalTypeLockTime() {
    }

    @Override
    public long allocationSize_I7RO_PI(LockTime value) {
        return value == null ? 1L : 1L + FfiConverterTypeLockTime.INSTANCE.allocationSize_I7RO_PI(value);
    }

    @Override
    public LockTime read(ByteBuffer buf) {
        // Only a zero tag means null; any other tag byte is taken as present, and the LockTime is
        // read right after it.
        return buf.get() == (byte) 0 ? null : FfiConverterTypeLockTime.INSTANCE.read(buf);
    }

    @Override
    public void write(LockTime value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeLockTime.INSTANCE.write(value, buf);
        }
    }
}
