/*
 * Serializes an EvictedTx as its Txid followed by its evicted-at value through FfiConverterULong.
 * read takes them back in that order through left-to-right argument evaluation.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes EvictedTx: its fields in this order. */
public final class FfiConverterTypeEvictedTx implements FfiConverterRustBuffer<EvictedTx> {
    public static final FfiConverterTypeEvictedTx INSTANCE = new FfiConverterTypeEvictedTx();

    private FfiConverterTypeEvictedTx() {
    }

    @Override
    public EvictedTx read(ByteBuffer buf) {
        return new EvictedTx(FfiConverterTypeTxid.INSTANCE.read(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(EvictedTx value) {
        // The size adds the Txid part and the ULong part, so callers can allocate exactly what
        // write will fill.
        return FfiConverterTypeTxid.INSTANCE.allocationSize_I7RO_PI(value.getTxid())
            + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getEvictedAt_s_VKNKU());
    }

    @Override
    public void write(EvictedTx value, ByteBuffer buf) {
        FfiConverterTypeTxid.INSTANCE.write(value.getTxid(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getEvictedAt_s_VKNKU(), buf);
    }
}
