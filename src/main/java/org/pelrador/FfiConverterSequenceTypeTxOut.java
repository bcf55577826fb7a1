/*
 * Serializes lists of TxOut by passing each item to FfiConverterTypeTxOut; read consumes exactly
 * as many items as the count written first.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Serializes lists of TxOut: a 4-byte count, then the items in order. */
public final class FfiConverterSequenceTypeTxOut implements FfiConverterRustBuffer<List<TxOut>> {
    public static final FfiConverterSequenceTypeTxOut INSTANCE = new FfiConverterSequenceTypeTxOut();

    private FfiConverterSequenceTypeTxOut() {
    }

    @Override
    public List<TxOut> read(ByteBuffer buf) {
        int len = buf.getInt();
        // The count presizes the list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<TxOut> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypeTxOut.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize_I7RO_PI(List<TxOut> value) {
        // Four bytes for the count plus each item's own size, so an empty list takes 4.
        long size = 4L;
        for (TxOut item : value) {
            size += FfiConverterTypeTxOut.INSTANCE.allocationSize_I7RO_PI(item);
        }
        return size;
    }

    @Override
    public void write(List<TxOut> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (TxOut item : value) {
            FfiConverterTypeTxOut.INSTANCE.write(item, buf);
        }
    }
}
