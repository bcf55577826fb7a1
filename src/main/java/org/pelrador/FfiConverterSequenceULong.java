/*
 * Serializes lists of I3.w_2, passing each item's field b to FfiConverterULong and wrapping each
 * number from read_I7RO_PI in a new I3.w_2.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Serializes lists of 64-bit unsigned numbers: a 4-byte count, then the items in order. */
public final class FfiConverterSequenceULong implements FfiConverterRustBuffer<List<I3.w_2>> {
    public static final FfiConverterSequenceULong INSTANCE = new FfiConverterSequenceULong();

    private FfiConverterSequenceULong() {
    }

    @Override
    public List<I3.w_2> read(ByteBuffer buf) {
        int len = buf.getInt();
        // The count presizes the list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<I3.w_2> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(new I3.w_2(FfiConverterULong.INSTANCE.read_I7RO_PI(buf)));
        }
        return list;
    }

    @Override
    public long allocationSize_I7RO_PI(List<I3.w_2> value) {
        // Four bytes for the count plus allocationSize_PUiSbYQ for each item's b, so an empty list
        // takes 4.
        long size = 4L;
        for (I3.w_2 item : value) {
            size += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(item.b);
        }
        return size;
    }

    @Override
    public void write(List<I3.w_2> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (I3.w_2 item : value) {
            FfiConverterULong.INSTANCE.write_4PLdz1A(item.b, buf);
        }
    }
}
