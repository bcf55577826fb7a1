/*
 * Encodes and decodes SighashParseException for the native buffer through one shared instance. Its
 * one variant, Invalid, is number 1 followed by its message string, and read, allocationSize and
 * write all follow that layout.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes SighashParseException (errors of parsing a sighash type): a 4-byte variant number from 1, in the order below, then the variant's fields. */
public final class FfiConverterTypeSighashParseError implements FfiConverterRustBuffer<SighashParseException> {
    public static final FfiConverterTypeSighashParseError INSTANCE = new FfiConverterTypeSighashParseError();

    private FfiConverterTypeSighashParseError() {
    }

    @Override
    public SighashParseException read(ByteBuffer buf) {
        // Any number other than 1 throws RuntimeException instead of returning an exception value.
        switch (buf.getInt()) {
            case 1:
                return new SighashParseException.Invalid(FfiConverterString.INSTANCE.read(buf));
            default:
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(SighashParseException value) {
        // For Invalid the size is 4 plus whatever the string converter reports for the message.
        // For example, if it reports 12 bytes, the total is 16.
        long size = 4L;
        if (value instanceof SighashParseException.Invalid) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((SighashParseException.Invalid) value).getErrorMessage());
        }
        return size;
    }

    @Override
    public void write(SighashParseException value, ByteBuffer buf) {
        if (value instanceof SighashParseException.Invalid) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((SighashParseException.Invalid) value).getErrorMessage(), buf);
        }
    }
}
