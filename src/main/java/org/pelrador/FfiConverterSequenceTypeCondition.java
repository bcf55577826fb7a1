/*
 * Handles lists of Condition for the RustBuffer converter interface, framing them as a 4-byte
 * element count followed by each element in FfiConverterTypeCondition's encoding. Decoding reads
 * the count and then that many elements in order. Encoding writes each element from the iterator
 * BlakeHelpers.startWrite returns, and allocationSize totals the bytes both need.
 */
package org.pelrador;

import X3.j_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceTypeCondition implements FfiConverterRustBuffer {
    private FfiConverterSequenceTypeCondition() {
    }

    /**
     * One instance serves every call; the converter keeps no fields.
     */
    public static final FfiConverterSequenceTypeCondition INSTANCE = new FfiConverterSequenceTypeCondition();

    @Override
    public List<Condition> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        int len = buf.getInt();
        // The list is presized to the count, so a negative count throws IllegalArgumentException.
        List<Condition> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypeCondition.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<Condition> value, ByteBuffer buf) {
        Iterator iterator = BlakeHelpers.startWrite(value, "value", buf, "buf");
        while (iterator.hasNext()) {
            Condition item = (Condition) iterator.next();
            // Each element is written at the buffer's current position, in list order.
            FfiConverterTypeCondition.INSTANCE.write(item, buf);
        }
    }

    public long allocationSize_I7RO_PI(List<Condition> value) {
        j_2.f("value", value);
        long sizeForLength = 4L;
        // For an empty list the stream sum is 0 and the result is 4; one Condition sized 12 gives
        // 16.
        long sizeForItems = (long) value.stream()
                .mapToLong(item -> FfiConverterTypeCondition.INSTANCE.allocationSize_I7RO_PI(item))
                .sum();

        return sizeForLength + sizeForItems;
    }

    @Override
    public void write(Object o, ByteBuffer buf) {
        write((List) o, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object o) {
        // Raw-interface bridge that casts to List.
        return allocationSize_I7RO_PI((List) o);
    }

    @Override
    public List<Condition> liftFromRustBuffer(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<Condition> lift(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer.ByValue) o);
    }

    /**
     * Typed lower that uses the interface default.
     */
    public RustBuffer.ByValue lower(List<Condition> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<Condition> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }
}
