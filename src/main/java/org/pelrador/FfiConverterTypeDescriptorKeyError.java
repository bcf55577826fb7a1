/*
 * Serializes DescriptorKeyException as a 4-byte int tag, followed by a FfiConverterString string
 * for the variants with a message. The tags are 1 Parse (message), 2 InvalidKeyType, 3 Bip32
 * (message) and 4 CannotChangeWildcardType. Size, write and read all follow that same table, so a
 * change to one tag has to be made in all three. Conversion to and from RustBuffer is left to the
 * FfiConverterRustBuffer defaults, and INSTANCE is the only instance.
 */
package org.pelrador;

import I3.f_2;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDescriptorKeyError implements FfiConverterRustBuffer<DescriptorKeyException> {
    public static final FfiConverterTypeDescriptorKeyError INSTANCE = new FfiConverterTypeDescriptorKeyError();

    @Override
    public long allocationSize_I7RO_PI(DescriptorKeyException value) {
        // Parse and Bip32 cost 4 bytes plus their message size, and the two tag-only variants cost
        // exactly 4.
        j_2.f("value", value);
        if (value instanceof DescriptorKeyException.Parse) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((DescriptorKeyException.Parse) value).getErrorMessage());
        }
        if (value instanceof DescriptorKeyException.InvalidKeyType) {
            return 4L;
        }
        if (value instanceof DescriptorKeyException.Bip32) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((DescriptorKeyException.Bip32) value).getErrorMessage());
        }
        if (value instanceof DescriptorKeyException.CannotChangeWildcardType) {
            return 4L;
        }
        // Reached only by a subtype that none of the four checks matched.
        throw new f_2(0);
    }

    @Override
    public DescriptorKeyException liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(DescriptorKeyException value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public DescriptorKeyException read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // The tag is read first, then one string, but only for tags 1 and 3.
        int code = buf.getInt();
        if (code == 1) {
            return new DescriptorKeyException.Parse(FfiConverterString.INSTANCE.read(buf));
        }
        if (code == 2) {
            return new DescriptorKeyException.InvalidKeyType();
        }
        if (code == 3) {
            return new DescriptorKeyException.Bip32(FfiConverterString.INSTANCE.read(buf));
        }
        if (code == 4) {
            return new DescriptorKeyException.CannotChangeWildcardType();
        }
        // Tags outside 1 to 4 throw here after the tag has been consumed.
        throw new RuntimeException("invalid error enum value, something is very wrong!!");
    }

    @Override
    public void write(DescriptorKeyException value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        // Each branch puts its tag before any message, the order that read consumes them in.
        if (value instanceof DescriptorKeyException.Parse) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((DescriptorKeyException.Parse) value).getErrorMessage(), buf);
        } else if (value instanceof DescriptorKeyException.InvalidKeyType) {
            buf.putInt(2);
        } else if (value instanceof DescriptorKeyException.Bip32) {
            buf.putInt(3);
            FfiConverterString.INSTANCE.write(((DescriptorKeyException.Bip32) value).getErrorMessage(), buf);
        } else {
            // The last branch tests for CannotChangeWildcardType instead of assuming it, so an
            // unlisted subtype throws with no bytes written.
            if (!(value instanceof DescriptorKeyException.CannotChangeWildcardType)) {
                throw new f_2(0);
            }
            buf.putInt(4);
        }
    }

    @Override
    public DescriptorKeyException lift(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.lift(rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(DescriptorKeyException value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    private FfiConverterTypeDescriptorKeyError() {
    }
}
