/*
 * Handles PersistenceException through its single Reason variant. Every value is written as number
 * 1 plus its message string, and read accepts no other number.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes PersistenceException: variant number 1 (Reason), then the message. */
public final class FfiConverterTypePersistenceError implements FfiConverterRustBuffer<PersistenceException> {
    public static final FfiConverterTypePersistenceError INSTANCE = new FfiConverterTypePersistenceError();

    private FfiConverterTypePersistenceError() {
    }

    @Override
    public PersistenceException read(ByteBuffer buf) {
        // Any number other than 1 is rejected before the string is read, so no more of the buffer
        // is consumed.
        if (buf.getInt() != 1) {
            throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
        return new PersistenceException.Reason(FfiConverterString.INSTANCE.read(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(PersistenceException value) {
        // 4 bytes for the number plus the encoded size of the message; the cast expects every
        // value to be a Reason.
        return 4L + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PersistenceException.Reason) value).getErrorMessage());
    }

    @Override
    public void write(PersistenceException value, ByteBuffer buf) {
        buf.putInt(1);
        FfiConverterString.INSTANCE.write(((PersistenceException.Reason) value).getErrorMessage(), buf);
    }
}
