/*
 * Encodes lists of EvictedTx as a 4-byte count plus each element in FfiConverterTypeEvictedTx's
 * format, and decodes the same layout back into an ArrayList. allocationSize reports the byte
 * total the layout needs. The Object-typed overrides cast and forward to the typed methods, and
 * lift and lower defer to the interface defaults.
 */
package org.pelrador;

import X3.j_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceTypeEvictedTx implements FfiConverterRustBuffer {
    private FfiConverterSequenceTypeEvictedTx() {
    }

    public static final FfiConverterSequenceTypeEvictedTx INSTANCE = new FfiConverterSequenceTypeEvictedTx();

    @Override
    public List<EvictedTx> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        int len = buf.getInt();
        // The list is presized from the count; a negative count throws IllegalArgumentException.
        List<EvictedTx> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // Elements are appended in the order they appear in the buffer.
            list.add(FfiConverterTypeEvictedTx.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<EvictedTx> value, ByteBuffer buf) {
        Iterator iterator = BlakeHelpers.startWrite(value, "value", buf, "buf");
        while (iterator.hasNext()) {
            EvictedTx item = (EvictedTx) iterator.next();
            // An item that is not an EvictedTx fails this cast with ClassCastException.
            FfiConverterTypeEvictedTx.INSTANCE.write(item, buf);
        }
    }

    public long allocationSize_I7RO_PI(List<EvictedTx> value) {
        j_2.f("value", value);
        // Four bytes for the count; an empty list totals exactly 4, and three EvictedTx sized 40
        // give 124.
        long sizeForLength = 4L;
        long sizeForItems = (long) value.stream()
                .mapToLong(item -> FfiConverterTypeEvictedTx.INSTANCE.allocationSize_I7RO_PI(item))
                .sum();

        return sizeForLength + sizeForItems;
    }

    @Override
    public void write(Object o, ByteBuffer buf) {
        // Raw bridge to the typed write.
        write((List) o, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object o) {
        return allocationSize_I7RO_PI((List) o);
    }

    @Override
    public List<EvictedTx> liftFromRustBuffer(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<EvictedTx> lift(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer.ByValue) o);
    }

    public RustBuffer.ByValue lower(List<EvictedTx> list) {
        // The interface default performs the lowering.
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<EvictedTx> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }
}
