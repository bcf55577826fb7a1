/*
 * Carries HashableOutPoint objects as one long handle. lift wraps a handle in a new
 * HashableOutPoint, lower takes the result of uniffiCloneHandle, and read and write move that long
 * through the buffer.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeHashableOutPoint implements FfiConverter<HashableOutPoint, Long> {
    public static final FfiConverterTypeHashableOutPoint INSTANCE = new FfiConverterTypeHashableOutPoint();

    @Override
    public HashableOutPoint lift(Long value) {
        return new HashableOutPoint(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public HashableOutPoint read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public Long lower(HashableOutPoint value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public long allocationSize_I7RO_PI(HashableOutPoint value) {
        // Fixed at 8 bytes, the size of the single long that write puts.
        return 8;
    }

    @Override
    public void write(HashableOutPoint value, ByteBuffer buf) {
        buf.putLong(this.lower(value));
    }

    private FfiConverterTypeHashableOutPoint() {}
}
