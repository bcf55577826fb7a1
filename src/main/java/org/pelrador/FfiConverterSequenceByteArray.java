/*
 * Encodes a list of byte arrays for a buffer as a 4-byte element count, followed by each array as
 * FfiConverterByteArray lays it out, in list order. The three methods must keep the same count
 * prefix and element order, since read relies on the leading int to know how many arrays follow.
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

public final class FfiConverterSequenceByteArray implements FfiConverterRustBuffer<List<byte[]>> {
    public static final FfiConverterSequenceByteArray INSTANCE = new FfiConverterSequenceByteArray();

    private FfiConverterSequenceByteArray() {
    }

    @Override
    public long allocationSize_I7RO_PI(List<byte[]> value) {
        j_2.f("value", value);
        ArrayList<Long> arrayList = new ArrayList<>(n_2.f0(value, 10));
        Iterator<byte[]> iterator = value.iterator();
        while (iterator.hasNext()) {
            BlakeHelpers.addLong(FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(iterator.next()), arrayList);
        }
        // The 4 bytes match the int that read takes with getInt before the elements; the rest is
        // d_2.J0 of arrayList, built from each array's allocation size.
        return 4L + d_2.J0(arrayList);
    }

    @Override
    public List<byte[]> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        int size = buf.getInt();
        List<byte[]> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(FfiConverterByteArray.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public void write(List<byte[]> value, ByteBuffer buf) {
        Iterator semantics;
        semantics = BlakeHelpers.writeSizeAndIterate(value, "value", buf, "buf");
        while (semantics.hasNext()) {
            FfiConverterByteArray.INSTANCE.write((byte[]) semantics.next(), buf);
        }
    }
}
