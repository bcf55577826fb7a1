/*
 * Serializes a map from DescriptorId to I3.u_2. Each key is written with
 * FfiConverterTypeDescriptorId and each value's field b with FfiConverterUInt. Read rebuilds each
 * value by wrapping the number from read_OGnWXxg in a new I3.u_2.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

/** Serializes maps of DescriptorId to a 32-bit unsigned index: a 4-byte count, then each key followed by its value. */
public final class FfiConverterMapTypeDescriptorIdUInt implements FfiConverterRustBuffer<Map<DescriptorId, I3.u_2>> {
    public static final FfiConverterMapTypeDescriptorIdUInt INSTANCE = new FfiConverterMapTypeDescriptorIdUInt();

    private FfiConverterMapTypeDescriptorIdUInt() {
    }

    @Override
    public Map<DescriptorId, I3.u_2> read(ByteBuffer buf) {
        int len = buf.getInt();
        // LinkedHashMap preserves stream order; a key that repeats keeps the place of its first
        // put but takes the later value.
        Map<DescriptorId, I3.u_2> map = new LinkedHashMap<>();
        for (int i = 0; i < len; i++) {
            DescriptorId key = FfiConverterTypeDescriptorId.INSTANCE.read(buf);
            map.put(key, new I3.u_2(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf)));
        }
        return map;
    }

    @Override
    public long allocationSize_I7RO_PI(Map<DescriptorId, I3.u_2> value) {
        // Four bytes for the count plus each key's size and each value's size from
        // allocationSize_j8A87jM.
        long size = 4L;
        for (Map.Entry<DescriptorId, I3.u_2> entry : value.entrySet()) {
            size += FfiConverterTypeDescriptorId.INSTANCE.allocationSize_I7RO_PI(entry.getKey())
                + FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(entry.getValue().b);
        }
        return size;
    }

    @Override
    public void write(Map<DescriptorId, I3.u_2> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (Map.Entry<DescriptorId, I3.u_2> entry : value.entrySet()) {
            FfiConverterTypeDescriptorId.INSTANCE.write(entry.getKey(), buf);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(entry.getValue().b, buf);
        }
    }
}
