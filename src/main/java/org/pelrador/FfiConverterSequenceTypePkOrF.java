/*
 * Serializes lists of PkOrF by passing each item to FfiConverterTypePkOrF; read consumes exactly
 * as many items as the count written first.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Serializes lists of PkOrF: a 4-byte count, then the items in order. */
public final class FfiConverterSequenceTypePkOrF implements FfiConverterRustBuffer<List<PkOrF>> {
    public static final FfiConverterSequenceTypePkOrF INSTANCE = new FfiConverterSequenceTypePkOrF();

    private FfiConverterSequenceTypePkOrF() {
    }

    @Override
    public List<PkOrF> read(ByteBuffer buf) {
        int len = buf.getInt();
        // The count presizes the list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<PkOrF> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypePkOrF.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize_I7RO_PI(List<PkOrF> value) {
        // Four bytes for the count plus each item's own size, so an empty list takes 4.
        long size = 4L;
        for (PkOrF item : value) {
            size += FfiConverterTypePkOrF.INSTANCE.allocationSize_I7RO_PI(item);
        }
        return size;
    }

    @Override
    public void write(List<PkOrF> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (PkOrF item : value) {
            FfiConverterTypePkOrF.INSTANCE.write(item, buf);
        }
    }
}
