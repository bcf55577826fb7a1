/*
 * Reads and writes lists of Conflict as an int count followed by the elements encoded by
 * FfiConverterTypeConflict, and reports the bytes that layout takes. The typed methods do the
 * work. The Object overloads cast and forward to them to satisfy the raw FfiConverterRustBuffer
 * interface, and the RustBuffer lift and lower methods call through to the interface defaults.
 */
package org.pelrador;

import X3.j_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceTypeConflict implements FfiConverterRustBuffer {
    private FfiConverterSequenceTypeConflict() {
    }

    public static final FfiConverterSequenceTypeConflict INSTANCE = new FfiConverterSequenceTypeConflict();

    @Override
    public List<Conflict> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // A zero count skips the loop and returns an empty list.
        int len = buf.getInt();
        List<Conflict> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // The element converter must leave the position at the next element's start, because
            // no offsets are kept here.
            list.add(FfiConverterTypeConflict.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<Conflict> value, ByteBuffer buf) {
        // Only the iterator returned by startWrite is used to drive the element writes.
        Iterator iterator = BlakeHelpers.startWrite(value, "value", buf, "buf");
        while (iterator.hasNext()) {
            Conflict item = (Conflict) iterator.next();
            FfiConverterTypeConflict.INSTANCE.write(item, buf);
        }
    }

    public long allocationSize_I7RO_PI(List<Conflict> value) {
        j_2.f("value", value);
        // This 4 must match the getInt in read; five Conflicts of 20 bytes each need 4 + 100 =
        // 104.
        long sizeForLength = 4L;
        long sizeForItems = (long) value.stream()
                .mapToLong(item -> FfiConverterTypeConflict.INSTANCE.allocationSize_I7RO_PI(item))
                .sum();

        return sizeForLength + sizeForItems;
    }

    @Override
    public void write(Object o, ByteBuffer buf) {
        write((List) o, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object o) {
        return allocationSize_I7RO_PI((List) o);
    }

    @Override
    public List<Conflict> liftFromRustBuffer(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<Conflict> lift(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public Object lift(Object o) {
        // Object overload; the cast throws unless given a RustBuffer.ByValue.
        return lift((RustBuffer.ByValue) o);
    }

    public RustBuffer.ByValue lower(List<Conflict> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<Conflict> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }
}
