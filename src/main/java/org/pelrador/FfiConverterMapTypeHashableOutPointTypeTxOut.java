/*
 * Serializes a map from HashableOutPoint to TxOut, handing each key to
 * FfiConverterTypeHashableOutPoint and each value to FfiConverterTypeTxOut, with the entry count
 * written first. Read must take the key before the value, because write puts them in that order
 * for each entry.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

/** Serializes maps of HashableOutPoint to TxOut: a 4-byte count, then each key followed by its value. */
public final class FfiConverterMapTypeHashableOutPointTypeTxOut implements FfiConverterRustBuffer<Map<HashableOutPoint, TxOut>> {
    public static final FfiConverterMapTypeHashableOutPointTypeTxOut INSTANCE = new FfiConverterMapTypeHashableOutPointTypeTxOut();

    private FfiConverterMapTypeHashableOutPointTypeTxOut() {
    }

    @Override
    public Map<HashableOutPoint, TxOut> read(ByteBuffer buf) {
        int len = buf.getInt();
        // LinkedHashMap keeps entries in stream order; a repeated key keeps its first position but
        // holds the later TxOut, so the map can end up smaller than the count.
        Map<HashableOutPoint, TxOut> map = new LinkedHashMap<>();
        for (int i = 0; i < len; i++) {
            HashableOutPoint key = FfiConverterTypeHashableOutPoint.INSTANCE.read(buf);
            map.put(key, FfiConverterTypeTxOut.INSTANCE.read(buf));
        }
        return map;
    }

    @Override
    public long allocationSize_I7RO_PI(Map<HashableOutPoint, TxOut> value) {
        // The size is 4 plus each entry's key and value sizes, so an empty map takes 4.
        long size = 4L;
        for (Map.Entry<HashableOutPoint, TxOut> entry : value.entrySet()) {
            size += FfiConverterTypeHashableOutPoint.INSTANCE.allocationSize_I7RO_PI(entry.getKey())
                + FfiConverterTypeTxOut.INSTANCE.allocationSize_I7RO_PI(entry.getValue());
        }
        return size;
    }

    @Override
    public void write(Map<HashableOutPoint, TxOut> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (Map.Entry<HashableOutPoint, TxOut> entry : value.entrySet()) {
            FfiConverterTypeHashableOutPoint.INSTANCE.write(entry.getKey(), buf);
            FfiConverterTypeTxOut.INSTANCE.write(entry.getValue(), buf);
        }
    }
}
