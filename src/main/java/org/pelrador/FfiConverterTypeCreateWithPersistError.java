/*
 * Converts CreateWithPersistException values to and from a tagged byte layout. Each value is a
 * 4-byte int tag (1 Persist, 2 DataAlreadyExists, 3 Descriptor), and Persist and Descriptor follow
 * it with their error message as FfiConverterString writes it. allocationSize_I7RO_PI predicts how
 * many bytes write will emit, and read consumes the same fields in the same order, so the three
 * methods must keep tag numbers and field order in step. liftFromRustBuffer, lowerIntoRustBuffer,
 * lift and lower only forward to the FfiConverterRustBuffer default methods. The single shared
 * instance is INSTANCE, and the constructor is private.
 */
package org.pelrador;

import I3.f_2;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeCreateWithPersistError implements FfiConverterRustBuffer<CreateWithPersistException> {
    public static final FfiConverterTypeCreateWithPersistError INSTANCE = new FfiConverterTypeCreateWithPersistError();

    @Override
    public long allocationSize_I7RO_PI(CreateWithPersistException value) {
        j_2.f("value", value);
        if (value instanceof CreateWithPersistException.Persist) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((CreateWithPersistException.Persist) value)
                    .getErrorMessage());
        }
        if (value instanceof CreateWithPersistException.DataAlreadyExists) {
            return 4L;
        }
        if (value instanceof CreateWithPersistException.Descriptor) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((CreateWithPersistException.Descriptor) value)
                    .getErrorMessage());
        }
        throw new f_2(0);
    }

    @Override
    public CreateWithPersistException liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(CreateWithPersistException value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public CreateWithPersistException read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // The tag comes first in the layout, so it has to be consumed before any message bytes can
        // be read.
        int code = buf.getInt();
        if (code == 1) {
            return new CreateWithPersistException.Persist(FfiConverterString.INSTANCE.read(buf));
        }
        if (code == 2) {
            return new CreateWithPersistException.DataAlreadyExists();
        }
        if (code == 3) {
            return new CreateWithPersistException.Descriptor(FfiConverterString.INSTANCE.read(buf));
        }
        // Any tag other than 1, 2 or 3, such as 0 or a negative number, lands here after only the
        // 4 tag bytes have been taken from the buffer.
        throw new RuntimeException("invalid error enum value, something is very wrong!!");
    }

    @Override
    public void write(CreateWithPersistException value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        // The tags written here must match the cases in read. Putting the tag before the message
        // keeps the order that read expects.
        if (value instanceof CreateWithPersistException.Persist) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((CreateWithPersistException.Persist) value).getErrorMessage(), buf);
        } else if (value instanceof CreateWithPersistException.DataAlreadyExists) {
            buf.putInt(2);
        } else if (value instanceof CreateWithPersistException.Descriptor) {
            buf.putInt(3);
            FfiConverterString.INSTANCE.write(((CreateWithPersistException.Descriptor) value).getErrorMessage(), buf);
        } else {
            // An unlisted subtype reaches this throw before anything has been put into the buffer.
            throw new f_2(0);
        }
    }

    @Override
    public CreateWithPersistException lift(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.lift(rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(CreateWithPersistException value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    private FfiConverterTypeCreateWithPersistError() {
    }
}
