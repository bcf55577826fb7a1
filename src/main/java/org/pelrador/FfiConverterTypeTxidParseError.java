/*
 * Encodes TxidParseException values as a 4-byte variant tag followed by the variant's fields. Only
 * InvalidTxid is handled: it gets tag 1, and its txid string is written through
 * FfiConverterString. read rebuilds it from the same layout.
 */
package org.pelrador;

import I3.f_2;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTxidParseError implements FfiConverterRustBuffer<TxidParseException> {
    public static final FfiConverterTypeTxidParseError INSTANCE = new FfiConverterTypeTxidParseError();

    private FfiConverterTypeTxidParseError() {
    }

    @Override
    public long allocationSize_I7RO_PI(TxidParseException value) {
        j_2.f("value", value);
        if (value instanceof TxidParseException.InvalidTxid) {
            // Four bytes for the tag plus the encoded size of the txid string.
            return 4 + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((TxidParseException.InvalidTxid) value).getTxid());
        }
        throw new f_2(0);
    }

    @Override
    public TxidParseException read(ByteBuffer buf) {
        j_2.f("buf", buf);
        int errorCode = buf.getInt();
        if (errorCode == 1) {
            return new TxidParseException.InvalidTxid(FfiConverterString.INSTANCE.read(buf));
        }
        // Any tag other than 1, including 0, means the bytes do not match this layout, so decoding
        // stops here.
        throw new RuntimeException("invalid error enum value, something is very wrong!!");
    }

    @Override
    public void write(TxidParseException value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        if (value instanceof TxidParseException.InvalidTxid) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((TxidParseException.InvalidTxid) value).getTxid(), buf);
            return;
        }
        throw new f_2(0);
    }
}
