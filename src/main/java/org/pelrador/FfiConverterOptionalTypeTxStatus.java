/*
 * Converts an optional TxStatus to and from a byte buffer: one flag byte comes first, and only
 * when it marks presence do the bytes of FfiConverterTypeTxStatus follow. The size, write and read
 * methods share this layout, so a change to one needs the same change in the others.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeTxStatus implements FfiConverterRustBuffer<TxStatus> {
    public static final FfiConverterOptionalTypeTxStatus INSTANCE = new FfiConverterOptionalTypeTxStatus();

    private FfiConverterOptionalTypeTxStatus() {
    }

    @Override
    public long allocationSize_I7RO_PI(TxStatus value) {
        if (value == null) {
            // Null costs only the flag byte, so its size is 1; a present value adds its inner size
            // to that same byte.
            return 1L;
        } else {
            return 1L + FfiConverterTypeTxStatus.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public TxStatus read(ByteBuffer buf) {
        j_2.f("buf", buf);
        if (buf.get() == (byte) 0) {
            return null;
        } else {
            return FfiConverterTypeTxStatus.INSTANCE.read(buf);
        }
    }

    @Override
    public void write(TxStatus value, ByteBuffer buf) {
        j_2.f("buf", buf);
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeTxStatus.INSTANCE.write(value, buf);
        }
    }
}
