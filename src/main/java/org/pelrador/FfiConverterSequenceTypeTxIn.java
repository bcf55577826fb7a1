/*
 * Serializes lists of TxIn by passing each item to FfiConverterTypeTxIn; read consumes exactly as
 * many items as the count written first.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Serializes lists of TxIn: a 4-byte count, then the items in order. */
public final class FfiConverterSequenceTypeTxIn implements FfiConverterRustBuffer<List<TxIn>> {
    public static final FfiConverterSequenceTypeTxIn INSTANCE = new FfiConverterSequenceTypeTxIn();

    private FfiConverterSequenceTypeTxIn() {
    }

    @Override
    public List<TxIn> read(ByteBuffer buf) {
        int len = buf.getInt();
        // The count presizes the list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<TxIn> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypeTxIn.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize_I7RO_PI(List<TxIn> value) {
        // Four bytes for the count plus each item's own size, so an empty list takes 4.
        long size = 4L;
        for (TxIn item : value) {
            size += FfiConverterTypeTxIn.INSTANCE.allocationSize_I7RO_PI(item);
        }
        return size;
    }

    @Override
    public void write(List<TxIn> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (TxIn item : value) {
            FfiConverterTypeTxIn.INSTANCE.write(item, buf);
        }
    }
}
