/*
 * Serializes an UnconfirmedTx as its transaction followed by its last-seen value as an unsigned
 * long, handing each to its converter. The size is the sum of both field sizes.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeUnconfirmedTx implements FfiConverterRustBuffer<UnconfirmedTx> {
    public static final FfiConverterTypeUnconfirmedTx INSTANCE = new FfiConverterTypeUnconfirmedTx();

    private FfiConverterTypeUnconfirmedTx() {
    }

    @Override
    public long allocationSize_I7RO_PI(UnconfirmedTx value) {
        j_2.f("value", value);
        return FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getLastSeen_s_VKNKU()) + FfiConverterTypeTransaction.INSTANCE.allocationSize_I7RO_PI(value.getTx());
    }

    @Override
    public UnconfirmedTx read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // Arguments are evaluated left to right, so the transaction is read before the last-seen
        // value, mirroring the order in write.
        return new UnconfirmedTx(FfiConverterTypeTransaction.INSTANCE.read(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), null);
    }

    @Override
    public void write(UnconfirmedTx value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        FfiConverterTypeTransaction.INSTANCE.write(value.getTx(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getLastSeen_s_VKNKU(), buf);
    }
}
