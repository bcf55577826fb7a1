/*
 * Converts lists of Descriptor through the generic FfiConverterRustBuffer interface, parameterized
 * with List<? extends Descriptor>, so no Object bridge overloads are needed. The layout is a
 * 4-byte count followed by each element in FfiConverterTypeDescriptor's encoding. read returns a
 * List<Descriptor>, while write, allocationSize, lower and lowerIntoRustBuffer accept lists of any
 * Descriptor subtype.
 */
package org.pelrador;

import X3.j_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceTypeDescriptor implements FfiConverterRustBuffer<List<? extends Descriptor>> {
    private FfiConverterSequenceTypeDescriptor() {
    }

    public static final FfiConverterSequenceTypeDescriptor INSTANCE = new FfiConverterSequenceTypeDescriptor();

    @Override
    public List<Descriptor> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        int len = buf.getInt();
        // A negative count throws from the ArrayList constructor; zero gives an empty list.
        List<Descriptor> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypeDescriptor.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public void write(List<? extends Descriptor> value, ByteBuffer buf) {
        Iterator iterator = BlakeHelpers.startWrite(value, "value", buf, "buf");
        while (iterator.hasNext()) {
            // Each element is widened to Descriptor and encoded in iteration order.
            Descriptor item = (Descriptor) iterator.next();
            FfiConverterTypeDescriptor.INSTANCE.write(item, buf);
        }
    }

    @Override
    public long allocationSize_I7RO_PI(List<? extends Descriptor> value) {
        j_2.f("value", value);
        // The count prefix takes 4 bytes; two Descriptors sized 30 give 4 + 60 = 64.
        long sizeForLength = 4L;
        long sizeForItems = (long) value.stream()
                .mapToLong(item -> FfiConverterTypeDescriptor.INSTANCE.allocationSize_I7RO_PI(item))
                .sum();

        return sizeForLength + sizeForItems;
    }

    @Override
    public List<Descriptor> liftFromRustBuffer(RustBuffer.ByValue value) {
        // Narrows the default's result with an unchecked cast.
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<? extends Descriptor> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    @Override
    public List<Descriptor> lift(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(List<? extends Descriptor> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }
}
