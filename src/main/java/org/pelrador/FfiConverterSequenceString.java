/*
 * Moves a list of strings across a byte buffer as an int count, then each string in
 * FfiConverterString's encoding, one after another.
 */
package org.pelrador;

import I4.d_2;

import J3.n_2;

import X3.j_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FfiConverterSequenceString implements FfiConverterRustBuffer<List<String>> {
    public static final FfiConverterSequenceString INSTANCE = new FfiConverterSequenceString();

    private FfiConverterSequenceString() {
    }

    @Override
    public long allocationSize_I7RO_PI(List<String> value) {
        j_2.f("value", value);
        ArrayList<Long> arrayList = new ArrayList<>(n_2.f0(value, 10));
        Iterator<String> iterator = value.iterator();
        while (iterator.hasNext()) {
            BlakeHelpers.addLong(FfiConverterString.INSTANCE.allocationSize_I7RO_PI(iterator.next()), arrayList);
        }
        return 4L + d_2.J0(arrayList);
    }

    @Override
    public List<String> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // The count is read as a signed int with no separate bound: 0 gives an empty list, and a
        // negative value makes the ArrayList constructor throw IllegalArgumentException before any
        // string is read.
        int size = buf.getInt();
        List<String> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(FfiConverterString.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public void write(List<String> value, ByteBuffer buf) {
        Iterator semantics;
        semantics = BlakeHelpers.writeSizeAndIterate(value, "value", buf, "buf");
        // Strings are written in iteration order, which is the order read rebuilds them in.
        while (semantics.hasNext()) {
            FfiConverterString.INSTANCE.write((String) semantics.next(), buf);
        }
    }
}
