/*
 * Serializes lists of Policy by passing each item to FfiConverterTypePolicy; read consumes exactly
 * as many items as the count written first.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Serializes lists of Policy: a 4-byte count, then the items in order. */
public final class FfiConverterSequenceTypePolicy implements FfiConverterRustBuffer<List<Policy>> {
    public static final FfiConverterSequenceTypePolicy INSTANCE = new FfiConverterSequenceTypePolicy();

    private FfiConverterSequenceTypePolicy() {
    }

    @Override
    public List<Policy> read(ByteBuffer buf) {
        int len = buf.getInt();
        // The count presizes the list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<Policy> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypePolicy.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize_I7RO_PI(List<Policy> value) {
        // Four bytes for the count plus each item's own size, so an empty list takes 4.
        long size = 4L;
        for (Policy item : value) {
            size += FfiConverterTypePolicy.INSTANCE.allocationSize_I7RO_PI(item);
        }
        return size;
    }

    @Override
    public void write(List<Policy> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (Policy item : value) {
            FfiConverterTypePolicy.INSTANCE.write(item, buf);
        }
    }
}
