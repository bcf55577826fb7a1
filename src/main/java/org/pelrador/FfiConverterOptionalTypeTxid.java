/*
 * Handles an optional Txid in a byte buffer with a one-byte presence flag, followed by the
 * FfiConverterTypeTxid encoding when a value exists.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeTxid implements FfiConverterRustBuffer<Txid> {
    public static final FfiConverterOptionalTypeTxid INSTANCE = new FfiConverterOptionalTypeTxid();

    private FfiConverterOptionalTypeTxid() {
    }

    @Override
    public long allocationSize_I7RO_PI(Txid value) {
        if (value == null) {
            return 1L;
        } else {
            return 1L + FfiConverterTypeTxid.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public Txid read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // Only a zero flag yields null. Any other byte, not just the 1 that write emits, counts as
        // present, and the Txid is read from the next position.
        if (buf.get() == (byte) 0) {
            return null;
        } else {
            return FfiConverterTypeTxid.INSTANCE.read(buf);
        }
    }

    @Override
    public void write(Txid value, ByteBuffer buf) {
        j_2.f("buf", buf);
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeTxid.INSTANCE.write(value, buf);
        }
    }
}
