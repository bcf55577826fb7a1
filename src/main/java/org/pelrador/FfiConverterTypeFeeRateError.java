/*
 * Encodes FeeRateException, whose only known variant, ArithmeticOverflow, carries no fields. It
 * crosses as the 4-byte number 1 and nothing else.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes FeeRateException: a 4-byte variant number from 1, then the variant's fields. */
public final class FfiConverterTypeFeeRateError implements FfiConverterRustBuffer<FeeRateException> {
    public static final FfiConverterTypeFeeRateError INSTANCE = new FfiConverterTypeFeeRateError();

    private FfiConverterTypeFeeRateError() {
    }

    @Override
    public FeeRateException read(ByteBuffer buf) {
        // Only number 1 is accepted; any other number read from the buffer ends in a
        // RuntimeException.
        switch (buf.getInt()) {
            case 1:
                return new FeeRateException.ArithmeticOverflow();
            default:
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(FeeRateException value) {
        // A fixed 4 bytes, because the only variant has no fields to add.
        long size = 4L;
        return size;
    }

    @Override
    public void write(FeeRateException value, ByteBuffer buf) {
        if (value instanceof FeeRateException.ArithmeticOverflow) {
            buf.putInt(1);
        }
    }
}
