/*
 * Serializes TransactionException variants into a ByteBuffer and back. Each variant is written as
 * a 4-byte int tag from 1 to 7, followed by its fields, if it has any. read uses the tag to decide
 * which fields follow. Because of that, read, write and allocationSize_I7RO_PI must keep the same
 * tag numbers and the same field order.
 */
package org.pelrador;

import I3.f_2;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTransactionError implements FfiConverterRustBuffer<TransactionException> {
    public static final FfiConverterTypeTransactionError INSTANCE = new FfiConverterTypeTransactionError();

    private FfiConverterTypeTransactionError() {
    }

    public TransactionException read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // getInt reads the tag in the buffer's current byte order and moves the position four
        // bytes, so any field reads start right after the tag.
        switch (buf.getInt()) {
            case 1:
                return new TransactionException.Io();
            case 2:
                return new TransactionException.OversizedVectorAllocation();
            case 3:
                // Java evaluates arguments left to right, so the first string read is passed
                // first. This matches write, which stores getExpected before getActual.
                return new TransactionException.InvalidChecksum(FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf));
            case 4:
                return new TransactionException.NonMinimalVarInt();
            case 5:
                return new TransactionException.ParseFailed();
            case 6:
                // The flag is read through FfiConverterUByte, which mirrors write_0ky7B_Q in
                // write.
                return new TransactionException.UnsupportedSegwitFlag(FfiConverterUByte.INSTANCE.read_Wa3L5BU(buf), null);
            case 7:
                return new TransactionException.OtherTransactionErr();
            default:
                // A tag outside 1 to 7, such as 0 or 8, does not match any layout that write
                // produces. Decoding stops here with a RuntimeException rather than reading fields
                // of an unknown shape.
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    public void write(TransactionException value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        if (value instanceof TransactionException.Io) {
            buf.putInt(1);
        } else if (value instanceof TransactionException.OversizedVectorAllocation) {
            buf.putInt(2);
        } else if (value instanceof TransactionException.InvalidChecksum) {
            buf.putInt(3);
            // Expected must come before actual because read consumes the two strings in that
            // order.
            FfiConverterString.INSTANCE.write(((TransactionException.InvalidChecksum) value).getExpected(), buf);
            FfiConverterString.INSTANCE.write(((TransactionException.InvalidChecksum) value).getActual(), buf);
        } else if (value instanceof TransactionException.NonMinimalVarInt) {
            buf.putInt(4);
        } else if (value instanceof TransactionException.ParseFailed) {
            buf.putInt(5);
        } else if (value instanceof TransactionException.UnsupportedSegwitFlag) {
            buf.putInt(6);
            FfiConverterUByte.INSTANCE.write_0ky7B_Q(((TransactionException.UnsupportedSegwitFlag) value).getFlag_w2LRezQ(), buf);
        } else {
            // Only subtypes not matched above reach this point. OtherTransactionErr gets tag 7,
            // and any other subtype throws before anything is written for it.
            if (!(value instanceof TransactionException.OtherTransactionErr)) {
                throw new f_2(0);
            }
            buf.putInt(7);
        }
    }

    public long allocationSize_I7RO_PI(TransactionException value) {
        j_2.f("value", value);
        // Variants without fields need only their 4-byte tag.
        if ((value instanceof TransactionException.Io) || (value instanceof TransactionException.OversizedVectorAllocation)) {
            return 4L;
        }
        if (value instanceof TransactionException.InvalidChecksum) {
            // The size is the 4-byte tag plus whatever FfiConverterString reports for each string,
            // computed in the same order write uses for those strings.
            return 4 + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((TransactionException.InvalidChecksum) value).getExpected()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((TransactionException.InvalidChecksum) value).getActual());
        }
        if ((value instanceof TransactionException.NonMinimalVarInt) || (value instanceof TransactionException.ParseFailed)) {
            return 4L;
        }
        if (value instanceof TransactionException.UnsupportedSegwitFlag) {
            // The size is the 4-byte tag plus the size FfiConverterUByte reports for the flag.
            return 4 + FfiConverterUByte.INSTANCE.allocationSize_qRK8ubM(((TransactionException.UnsupportedSegwitFlag) value).getFlag_w2LRezQ());
        }
        // This uses the same rule as write: any subtype not listed throws, so a new variant has to
        // be added to all three methods.
        if (!(value instanceof TransactionException.OtherTransactionErr)) {
            throw new f_2(0);
        }
        return 4L;
    }
}
