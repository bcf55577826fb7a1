/*
 * Encodes HashParseException variants into a byte buffer and decodes them. Tag 1 is followed by
 * the InvalidHash length as a UInt, and tag 2 by the InvalidHexString text as a string. read,
 * allocationSize_I7RO_PI and write must use the same tags and the same field converters, or one
 * side misreads the buffers the other writes.
 */
package org.pelrador;

import I3.f_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeHashParseError implements FfiConverterRustBuffer<HashParseException> {
    public static final FfiConverterTypeHashParseError INSTANCE = new FfiConverterTypeHashParseError();

    @Override
    public HashParseException read(ByteBuffer buf) {
        switch (buf.getInt()) {
            case 1:
                // The length is read with FfiConverterUInt to match write_qim9Vi0 in write, so the
                // bytes consumed equal the bytes written.
                return new HashParseException.InvalidHash(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), null);

            case 2:
                return new HashParseException.InvalidHexString(FfiConverterString.INSTANCE.read(buf));

            default:
                // Only tags 1 and 2 exist, so any other value fails rather than producing a wrong
                // variant.
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(HashParseException value) {
        if (value instanceof HashParseException.InvalidHash) {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            return (
                     4L + FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(((HashParseException.InvalidHash) value).getLen_pVg5ArA())
            );
        } else if (value instanceof HashParseException.InvalidHexString) {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            return (
                     4L + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((HashParseException.InvalidHexString) value).getHex())
            );
        } else {
            // Only the two variants above have an encoding, so any other subclass ends up here.
            throw new f_2(0);
        }
    }

    @Override
    public void write(HashParseException value, ByteBuffer buf) {
        if (value instanceof HashParseException.InvalidHash) {
            buf.putInt(1);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(((HashParseException.InvalidHash) value).getLen_pVg5ArA(), buf);
            return;
        } else if (value instanceof HashParseException.InvalidHexString) {
            buf.putInt(2);
            FfiConverterString.INSTANCE.write(((HashParseException.InvalidHexString) value).getHex(), buf);
            return;
        } else {
            // As in allocationSize_I7RO_PI, nothing can be written for an unknown subclass.
            throw new f_2(0);
        }
    }

    private FfiConverterTypeHashParseError() {}
}
