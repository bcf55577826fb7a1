/*
 * Serializes lists of I3.u_2, passing each item's field b to FfiConverterUInt and wrapping each
 * number read back in a new I3.u_2.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Serializes lists of 32-bit unsigned numbers: a 4-byte count, then the items in order. */
public final class FfiConverterSequenceUInt implements FfiConverterRustBuffer<List<I3.u_2>> {
    public static final FfiConverterSequenceUInt INSTANCE = new FfiConverterSequenceUInt();

    private FfiConverterSequenceUInt() {
    }

    @Override
    public List<I3.u_2> read(ByteBuffer buf) {
        int len = buf.getInt();
        // The count presizes the list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<I3.u_2> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(new I3.u_2(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf)));
        }
        return list;
    }

    @Override
    public long allocationSize_I7RO_PI(List<I3.u_2> value) {
        // Four bytes for the count plus allocationSize_j8A87jM for each item's b, so an empty list
        // takes 4.
        long size = 4L;
        for (I3.u_2 item : value) {
            size += FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(item.b);
        }
        return size;
    }

    @Override
    public void write(List<I3.u_2> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (I3.u_2 item : value) {
            FfiConverterUInt.INSTANCE.write_qim9Vi0(item.b, buf);
        }
    }
}
