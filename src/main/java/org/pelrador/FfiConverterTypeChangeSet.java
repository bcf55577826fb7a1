/*
 * Converts ChangeSet objects to and from a 64-bit native handle. read and write move that handle
 * through a buffer as one 8-byte long, and lift and lower deal in the raw Long.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** ChangeSet objects cross to the native side as a 64-bit handle. */
public final class FfiConverterTypeChangeSet implements FfiConverter<ChangeSet, Long> {
    public static final FfiConverterTypeChangeSet INSTANCE = new FfiConverterTypeChangeSet();

    private FfiConverterTypeChangeSet() {
    }

    @Override
    public ChangeSet lift(Long value) {
        return new ChangeSet(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Long lower(ChangeSet value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public ChangeSet read(ByteBuffer buf) {
        // Reads exactly 8 bytes, so the buffer position moves past the handle before the next
        // field is read.
        return lift(buf.getLong());
    }

    @Override
    public long allocationSize_I7RO_PI(ChangeSet value) {
        return 8L;
    }

    @Override
    public void write(ChangeSet value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
