/*
 * Serializes lists of PreV1WalletKeychain by passing each item to
 * FfiConverterTypePreV1WalletKeychain, so each element's layout is that converter's. Read consumes
 * exactly as many items as the count written first.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Serializes lists of PreV1WalletKeychain: a 4-byte count, then the items in order. */
public final class FfiConverterSequenceTypePreV1WalletKeychain implements FfiConverterRustBuffer<List<PreV1WalletKeychain>> {
    public static final FfiConverterSequenceTypePreV1WalletKeychain INSTANCE = new FfiConverterSequenceTypePreV1WalletKeychain();

    private FfiConverterSequenceTypePreV1WalletKeychain() {
    }

    @Override
    public List<PreV1WalletKeychain> read(ByteBuffer buf) {
        int len = buf.getInt();
        // The count presizes the list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<PreV1WalletKeychain> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypePreV1WalletKeychain.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize_I7RO_PI(List<PreV1WalletKeychain> value) {
        // Four bytes for the count plus each item's own size, so an empty list takes 4.
        long size = 4L;
        for (PreV1WalletKeychain item : value) {
            size += FfiConverterTypePreV1WalletKeychain.INSTANCE.allocationSize_I7RO_PI(item);
        }
        return size;
    }

    @Override
    public void write(List<PreV1WalletKeychain> value, ByteBuffer buf) {
        // The count is the list's size at this moment, and the items follow in the list's
        // iteration order.
        buf.putInt(value.size());
        for (PreV1WalletKeychain item : value) {
            FfiConverterTypePreV1WalletKeychain.INSTANCE.write(item, buf);
        }
    }
}
