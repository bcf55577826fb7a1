/*
 * Encodes DescriptorType constants as a 4-byte int in a ByteBuffer, numbered from 1 by declaration
 * order. write and read must stay inverses of each other, and allocationSize_I7RO_PI reports the 4
 * bytes that putInt uses.
 */
package org.pelrador;

import checks.ParameterChecks;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDescriptorType implements FfiConverterRustBuffer<DescriptorType> {
    public static final FfiConverterTypeDescriptorType INSTANCE = new FfiConverterTypeDescriptorType();

    private FfiConverterTypeDescriptorType() {
    }

    @Override
    public long allocationSize_I7RO_PI(DescriptorType value) {
        ParameterChecks.checkNotNull("value", value);
        return 4L;
    }

    @Override
    public DescriptorType liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(DescriptorType value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public DescriptorType read(ByteBuffer buf) {
        ParameterChecks.checkNotNull("buf", buf);
        try {
            // The stored number is the ordinal plus one, so 1 maps to the first constant. A stored
            // 0 gives index -1, and any value above the constant count is also out of range; both
            // reach the catch below.
            return DescriptorType.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            // Catching IndexOutOfBoundsException also covers ArrayIndexOutOfBoundsException from
            // the array lookup, and the caught exception is kept as the cause.
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public void write(DescriptorType value, ByteBuffer buf) {
        ParameterChecks.checkNotNull("value", value);
        ParameterChecks.checkNotNull("buf", buf);
        // Shifted by one to match read; for example, the constant with ordinal 2 is written as 3.
        buf.putInt(value.ordinal() + 1);
    }
}
