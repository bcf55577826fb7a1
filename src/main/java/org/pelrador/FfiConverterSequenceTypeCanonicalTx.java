/*
 * Serializes and deserializes lists of CanonicalTx through the RustBuffer converter interface. The
 * layout is a 4-byte count followed by each transaction as FfiConverterTypeCanonicalTx encodes it.
 * read and allocationSize handle the count, write iterates over what BlakeHelpers.startWrite
 * returns, and the lift and lower overloads defer to the interface defaults.
 */
package org.pelrador;

import X3.j_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceTypeCanonicalTx implements FfiConverterRustBuffer {
    private FfiConverterSequenceTypeCanonicalTx() {
    }

    public static final FfiConverterSequenceTypeCanonicalTx INSTANCE = new FfiConverterSequenceTypeCanonicalTx();

    @Override
    public List<CanonicalTx> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        int len = buf.getInt();
        // The capacity comes straight from the count, so a negative value throws here before any
        // element is read; zero returns an empty list.
        List<CanonicalTx> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypeCanonicalTx.INSTANCE.read(buf));
        }
        return list;
    }

    public void write(List<CanonicalTx> value, ByteBuffer buf) {
        // Items go out in iteration order, which read reproduces when decoding.
        Iterator iterator = BlakeHelpers.startWrite(value, "value", buf, "buf");
        while (iterator.hasNext()) {
            CanonicalTx item = (CanonicalTx) iterator.next();
            FfiConverterTypeCanonicalTx.INSTANCE.write(item, buf);
        }
    }

    public long allocationSize_I7RO_PI(List<CanonicalTx> value) {
        j_2.f("value", value);
        long sizeForLength = 4L;
        // The total is the sum of each element converter's reported size; three transactions of 50
        // bytes give 4 + 150 = 154.
        long sizeForItems = (long) value.stream()
                .mapToLong(item -> FfiConverterTypeCanonicalTx.INSTANCE.allocationSize_I7RO_PI(item))
                .sum();

        return sizeForLength + sizeForItems;
    }

    @Override
    public void write(Object o, ByteBuffer buf) {
        // Needed because the class implements the interface raw; passing anything but a List
        // throws ClassCastException.
        write((List) o, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object o) {
        return allocationSize_I7RO_PI((List) o);
    }

    @Override
    public List<CanonicalTx> liftFromRustBuffer(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public List<CanonicalTx> lift(RustBuffer.ByValue value) {
        // Delegates to the interface default and narrows its result to a list.
        return (List) FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer.ByValue) o);
    }

    public RustBuffer.ByValue lower(List<CanonicalTx> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((List) o);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<CanonicalTx> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((List) o);
    }
}
