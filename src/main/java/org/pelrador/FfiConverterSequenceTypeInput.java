/*
 * Translates lists of Input between Java and a buffer layout of a 4-byte count followed by each
 * Input as FfiConverterTypeInput encodes it. read consumes the count and then the elements in
 * order. write emits the elements from the iterator BlakeHelpers.startWrite returns, and
 * allocationSize adds the count's 4 bytes to the per-element sizes. The remaining methods cast or
 * defer to the interface defaults.
 */
package org.pelrador;

import X3.j_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceTypeInput implements FfiConverterRustBuffer {
    private FfiConverterSequenceTypeInput() {
    }

    public static final FfiConverterSequenceTypeInput INSTANCE = new FfiConverterSequenceTypeInput();

    @Override
    public List<Input> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // Reading advances the position by 4, leaving it at the first element.
        int len = buf.getInt();
        List<Input> list = new ArrayList<>(len);
        // A zero count runs no iterations; a negative count has already thrown at the ArrayList
        // constructor.
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypeInput.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<Input> value, ByteBuffer buf) {
        Iterator iterator = BlakeHelpers.startWrite(value, "value", buf, "buf");
        while (iterator.hasNext()) {
            // Items are encoded one after another with no separators, in iteration order.
            Input item = (Input) iterator.next();
            FfiConverterTypeInput.INSTANCE.write(item, buf);
        }
    }

    public long allocationSize_I7RO_PI(List<Input> value) {
        j_2.f("value", value);
        long sizeForLength = 4L;
        // Summed as a long; Inputs sized 36 and 41 give 4 + 77 = 81.
        long sizeForItems = (long) value.stream()
                .mapToLong(item -> FfiConverterTypeInput.INSTANCE.allocationSize_I7RO_PI(item))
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
    public List<Input> liftFromRustBuffer(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<Input> lift(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public Object lift(Object o) {
        // Object overload; an argument that is not a ByValue throws ClassCastException.
        return lift((RustBuffer.ByValue) o);
    }

    public RustBuffer.ByValue lower(List<Input> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<Input> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }
}
