/*
 * Wraps FfiConverterTypeFeeRate so a null FeeRate can cross the boundary; all three methods share
 * the tag layout and must stay in step.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Encodes a nullable FeeRate as a tag byte: 0 for null, or 1 followed by the FeeRate's own encoding. */
public final class FfiConverterOptionalTypeFeeRate implements FfiConverterRustBuffer<FeeRate> {
    public static final FfiConverterOptionalTypeFeeRate INSTANCE = new FfiConverterOptionalTypeFeeRate();

    private FfiConverterOptionalTypeFeeRate() {
    }

    @Override
    public long allocationSize_I7RO_PI(FeeRate value) {
        return value == null ? 1L : 1L + FfiConverterTypeFeeRate.INSTANCE.allocationSize_I7RO_PI(value);
    }

    @Override
    public FeeRate read(ByteBuffer buf) {
        // Only a zero tag means null; any other tag byte is taken as present, and the FeeRate is
        // read right after it.
        return buf.get() == (byte) 0 ? null : FfiConverterTypeFeeRate.INSTANCE.read(buf);
    }

    @Override
    public void write(FeeRate value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeFeeRate.INSTANCE.write(value, buf);
        }
    }
}
