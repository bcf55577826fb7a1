/*
 * Converts lists of BlockId to and from a byte layout made of a 4-byte element count followed by
 * each element as FfiConverterTypeBlockId encodes it. read and allocationSize handle the count
 * directly, and write walks the iterator that BlakeHelpers.startWrite returns. The RustBuffer lift
 * and lower methods reuse the interface defaults and only cast types around them.
 */
package org.pelrador;

import X3.j_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceTypeBlockId implements FfiConverterRustBuffer {
    private FfiConverterSequenceTypeBlockId() {
    }

    /**
     * Shared instance; the private constructor prevents any other from being made.
     */
    public static final FfiConverterSequenceTypeBlockId INSTANCE = new FfiConverterSequenceTypeBlockId();

    @Override
    public List<BlockId> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // The count is a 4-byte int in the buffer's byte order. Zero yields an empty list, and a
        // negative count makes the ArrayList constructor throw IllegalArgumentException.
        int len = buf.getInt();
        List<BlockId> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // Each element read advances the buffer position, so elements are decoded strictly in
            // sequence.
            list.add(FfiConverterTypeBlockId.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<BlockId> value, ByteBuffer buf) {
        Iterator iterator = BlakeHelpers.startWrite(value, "value", buf, "buf");
        while (iterator.hasNext()) {
            BlockId item = (BlockId) iterator.next();
            FfiConverterTypeBlockId.INSTANCE.write(item, buf);
        }
    }

    public long allocationSize_I7RO_PI(List<BlockId> value) {
        j_2.f("value", value);
        // These four bytes match the int count prefix; two elements sized 10 each give 4 + 20 =
        // 24.
        long sizeForLength = 4L;
        long sizeForItems = (long) value.stream()
                .mapToLong(item -> FfiConverterTypeBlockId.INSTANCE.allocationSize_I7RO_PI(item))
                .sum();

        return sizeForLength + sizeForItems;
    }

    @Override
    public void write(Object o, ByteBuffer buf) {
        // Bridge for the raw interface type; a non-List argument fails with ClassCastException.
        write((List) o, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object o) {
        return allocationSize_I7RO_PI((List) o);
    }

    @Override
    public List<BlockId> liftFromRustBuffer(RustBuffer.ByValue value) {
        // The cast only narrows the interface default's result to a list.
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<BlockId> lift(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer.ByValue) o);
    }

    public RustBuffer.ByValue lower(List<BlockId> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<BlockId> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }
}
