/*
 * Wraps FfiConverterTypeAmount so a null Amount can cross the boundary; all three methods share
 * the tag layout and must stay in step.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Encodes a nullable Amount as a tag byte: 0 for null, or 1 followed by the Amount's own encoding. */
public final class FfiConverterOptionalTypeAmount implements FfiConverterRustBuffer<Amount> {
    public static final FfiConverterOptionalTypeAmount INSTANCE = new FfiConverterOptionalTypeAmount();

    private FfiConverterOptionalTypeAmount() {
    }

    @Override
    public long allocationSize_I7RO_PI(Amount value) {
        return value == null ? 1L : 1L + FfiConverterTypeAmount.INSTANCE.allocationSize_I7RO_PI(value);
    }

    @Override
    public Amount read(ByteBuffer buf) {
        // Only a zero tag means null; any other tag byte is taken as present, and the Amount is
        // read right after it.
        return buf.get() == (byte) 0 ? null : FfiConverterTypeAmount.INSTANCE.read(buf);
    }

    @Override
    public void write(Amount value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeAmount.INSTANCE.write(value, buf);
        }
    }
}
