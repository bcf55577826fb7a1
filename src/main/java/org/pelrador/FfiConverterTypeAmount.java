/*
 * Converts Amount objects to and from a 64-bit native handle. lift and lower deal in the raw Long,
 * while read and write carry the same handle through a buffer as a single 8-byte long.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Amount objects cross to the native side as a 64-bit handle. */
public final class FfiConverterTypeAmount implements FfiConverter<Amount, Long> {
    public static final FfiConverterTypeAmount INSTANCE = new FfiConverterTypeAmount();

    private FfiConverterTypeAmount() {
    }

    @Override
    public Amount lift(Long value) {
        // Builds a new Amount around the handle on each call, so nothing is cached or looked up.
        return new Amount(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Long lower(Amount value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public Amount read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public long allocationSize_I7RO_PI(Amount value) {
        return 8L;
    }

    @Override
    public void write(Amount value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
