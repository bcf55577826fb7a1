/*
 * Serializes lists of Transaction by passing each item to FfiConverterTypeTransaction, so each
 * element's layout is that converter's; read consumes exactly as many items as the count written
 * first.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Serializes lists of Transaction: a 4-byte count, then the items in order. */
public final class FfiConverterSequenceTypeTransaction implements FfiConverterRustBuffer<List<Transaction>> {
    public static final FfiConverterSequenceTypeTransaction INSTANCE = new FfiConverterSequenceTypeTransaction();

    private FfiConverterSequenceTypeTransaction() {
    }

    @Override
    public List<Transaction> read(ByteBuffer buf) {
        int len = buf.getInt();
        // The count presizes the list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<Transaction> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypeTransaction.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize_I7RO_PI(List<Transaction> value) {
        // Four bytes for the count plus each item's own size, so an empty list takes 4.
        long size = 4L;
        for (Transaction item : value) {
            size += FfiConverterTypeTransaction.INSTANCE.allocationSize_I7RO_PI(item);
        }
        return size;
    }

    @Override
    public void write(List<Transaction> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (Transaction item : value) {
            FfiConverterTypeTransaction.INSTANCE.write(item, buf);
        }
    }
}
