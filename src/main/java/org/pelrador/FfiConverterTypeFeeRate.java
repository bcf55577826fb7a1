/*
 * Converts FeeRate objects to and from a 64-bit native handle. read and write wrap lift and lower
 * around one 8-byte long in the buffer.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** FeeRate objects cross to the native side as a 64-bit handle. */
public final class FfiConverterTypeFeeRate implements FfiConverter<FeeRate, Long> {
    public static final FfiConverterTypeFeeRate INSTANCE = new FfiConverterTypeFeeRate();

    private FfiConverterTypeFeeRate() {
    }

    @Override
    public FeeRate lift(Long value) {
        return new FeeRate(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Long lower(FeeRate value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public FeeRate read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public long allocationSize_I7RO_PI(FeeRate value) {
        return 8L;
    }

    @Override
    public void write(FeeRate value, ByteBuffer buf) {
        // Writes the handle that lower returns, which allocationSize_I7RO_PI always counts as 8
        // bytes.
        buf.putLong(lower(value));
    }
}
