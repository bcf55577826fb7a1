/*
 * Converts lists of Anchor for a byte buffer using a count-prefixed layout: an int holding the
 * element count, then each Anchor written by FfiConverterTypeAnchor in list order.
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

public final class FfiConverterSequenceTypeAnchor implements FfiConverterRustBuffer<List<Anchor>> {
    public static final FfiConverterSequenceTypeAnchor INSTANCE = new FfiConverterSequenceTypeAnchor();

    private FfiConverterSequenceTypeAnchor() {
    }

    @Override
    public long allocationSize_I7RO_PI(List<Anchor> value) {
        j_2.f("value", value);
        ArrayList<Long> arrayList = new ArrayList<>(n_2.f0(value, 10));
        Iterator<Anchor> iterator = value.iterator();
        while (iterator.hasNext()) {
            BlakeHelpers.addLong(FfiConverterTypeAnchor.INSTANCE.allocationSize_I7RO_PI(iterator.next()), arrayList);
        }
        return 4L + d_2.J0(arrayList);
    }

    @Override
    public List<Anchor> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        int size = buf.getInt();
        // The list capacity comes straight from the decoded count, and the loop reads exactly that
        // many Anchors, leaving the buffer positioned after the last one.
        List<Anchor> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(FfiConverterTypeAnchor.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public void write(List<Anchor> value, ByteBuffer buf) {
        Iterator semantics;
        // BlakeHelpers.writeSizeAndIterate is given both the list and the buffer before any Anchor
        // bytes go out, and each element is cast back to Anchor because the iterator is raw.
        semantics = BlakeHelpers.writeSizeAndIterate(value, "value", buf, "buf");
        while (semantics.hasNext()) {
            FfiConverterTypeAnchor.INSTANCE.write((Anchor) semantics.next(), buf);
        }
    }
}
