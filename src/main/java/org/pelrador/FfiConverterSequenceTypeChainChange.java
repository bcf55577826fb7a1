/*
 * Maps lists of ChainChange to a count-prefixed byte form and back, with
 * FfiConverterTypeChainChange encoding each element. The Object-typed overrides satisfy the raw
 * FfiConverterRustBuffer interface by casting and forwarding to the typed methods, and the lift
 * and lower methods rely on the interface defaults. read, write and allocationSize must agree on
 * the layout: 4 bytes of count plus each element's encoded bytes.
 */
package org.pelrador;

import X3.j_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceTypeChainChange implements FfiConverterRustBuffer {
    private FfiConverterSequenceTypeChainChange() {
    }

    public static final FfiConverterSequenceTypeChainChange INSTANCE = new FfiConverterSequenceTypeChainChange();

    @Override
    public List<ChainChange> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // getInt consumes 4 bytes and advances the position, so elements are read starting just
        // after the count.
        int len = buf.getInt();
        List<ChainChange> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // Element order in the returned list follows the order of the bytes.
            list.add(FfiConverterTypeChainChange.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<ChainChange> value, ByteBuffer buf) {
        Iterator iterator = BlakeHelpers.startWrite(value, "value", buf, "buf");
        while (iterator.hasNext()) {
            // The cast fails with ClassCastException if the list holds anything other than
            // ChainChange.
            ChainChange item = (ChainChange) iterator.next();
            FfiConverterTypeChainChange.INSTANCE.write(item, buf);
        }
    }

    public long allocationSize_I7RO_PI(List<ChainChange> value) {
        j_2.f("value", value);
        // The size is kept as a long so large sums do not overflow int; an empty list needs just
        // these 4 bytes.
        long sizeForLength = 4L;
        long sizeForItems = (long) value.stream()
                .mapToLong(item -> FfiConverterTypeChainChange.INSTANCE.allocationSize_I7RO_PI(item))
                .sum();

        return sizeForLength + sizeForItems;
    }

    @Override
    public void write(Object o, ByteBuffer buf) {
        write((List) o, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object o) {
        // Raw bridge; the argument must be a List.
        return allocationSize_I7RO_PI((List) o);
    }

    @Override
    public List<ChainChange> liftFromRustBuffer(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<ChainChange> lift(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public Object lift(Object o) {
        // The argument must be a RustBuffer.ByValue or the cast throws.
        return lift((RustBuffer.ByValue) o);
    }

    public RustBuffer.ByValue lower(List<ChainChange> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<ChainChange> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }
}
