/*
 * Serializes a map whose keys are lists of I3.u_2 and whose values are lists of Condition. Each
 * key goes through FfiConverterSequenceUInt and each value through
 * FfiConverterSequenceTypeCondition. The count comes first so read knows how many pairs to
 * consume, and keys and values interleave in one stream.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Serializes maps of index lists to condition lists: a 4-byte count, then each key followed by its value. */
public final class FfiConverterMapSequenceUIntSequenceTypeCondition implements FfiConverterRustBuffer<Map<List<I3.u_2>, List<Condition>>> {
    public static final FfiConverterMapSequenceUIntSequenceTypeCondition INSTANCE = new FfiConverterMapSequenceUIntSequenceTypeCondition();

    private FfiConverterMapSequenceUIntSequenceTypeCondition() {
    }

    @Override
    public Map<List<I3.u_2>, List<Condition>> read(ByteBuffer buf) {
        int len = buf.getInt();
        // LinkedHashMap keeps entries in stream order; keys are lists compared by content, so two
        // equal key lists leave one entry holding the later value.
        Map<List<I3.u_2>, List<Condition>> map = new LinkedHashMap<>();
        for (int i = 0; i < len; i++) {
            List<I3.u_2> key = FfiConverterSequenceUInt.INSTANCE.read(buf);
            map.put(key, FfiConverterSequenceTypeCondition.INSTANCE.read(buf));
        }
        return map;
    }

    @Override
    public long allocationSize_I7RO_PI(Map<List<I3.u_2>, List<Condition>> value) {
        // Four bytes for the count plus each key's and value's own size, so an empty map takes 4.
        long size = 4L;
        for (Map.Entry<List<I3.u_2>, List<Condition>> entry : value.entrySet()) {
            size += FfiConverterSequenceUInt.INSTANCE.allocationSize_I7RO_PI(entry.getKey())
                + FfiConverterSequenceTypeCondition.INSTANCE.allocationSize_I7RO_PI(entry.getValue());
        }
        return size;
    }

    @Override
    public void write(Map<List<I3.u_2>, List<Condition>> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (Map.Entry<List<I3.u_2>, List<Condition>> entry : value.entrySet()) {
            FfiConverterSequenceUInt.INSTANCE.write(entry.getKey(), buf);
            FfiConverterSequenceTypeCondition.INSTANCE.write(entry.getValue(), buf);
        }
    }
}
