/*
 * Serialises a list of AddressInfo records into a byte buffer and back: a leading 4-byte count,
 * then each record encoded by FfiConverterTypeAddressInfo, with nothing between records.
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

public final class FfiConverterSequenceTypeAddressInfo implements FfiConverterRustBuffer<List<AddressInfo>> {
    public static final FfiConverterSequenceTypeAddressInfo INSTANCE = new FfiConverterSequenceTypeAddressInfo();

    private FfiConverterSequenceTypeAddressInfo() {
    }

    @Override
    public long allocationSize_I7RO_PI(List<AddressInfo> value) {
        j_2.f("value", value);
        ArrayList<Long> arrayList = new ArrayList<>(n_2.f0(value, 10));
        Iterator<AddressInfo> iterator = value.iterator();
        while (iterator.hasNext()) {
            // Each record's size comes from FfiConverterTypeAddressInfo, so records of different
            // lengths are sized one by one rather than by multiplying the count.
            BlakeHelpers.addLong(FfiConverterTypeAddressInfo.INSTANCE.allocationSize_I7RO_PI(iterator.next()), arrayList);
        }
        return 4L + d_2.J0(arrayList);
    }

    @Override
    public List<AddressInfo> read(ByteBuffer buf) {
        j_2.f("buf", buf);
        int size = buf.getInt();
        List<AddressInfo> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Each record's read starts where the previous one ended, so a record that consumes a
            // different number of bytes than was written shifts every later record.
            list.add(FfiConverterTypeAddressInfo.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public void write(List<AddressInfo> value, ByteBuffer buf) {
        Iterator semantics;
        semantics = BlakeHelpers.writeSizeAndIterate(value, "value", buf, "buf");
        while (semantics.hasNext()) {
            FfiConverterTypeAddressInfo.INSTANCE.write((AddressInfo) semantics.next(), buf);
        }
    }
}
