/*
 * Writes an OutPoint as its txid, through FfiConverterTypeTxid, followed by its vout, through
 * FfiConverterUInt. No variant number is written, so the bytes are just the two fields back to
 * back.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes OutPoint: the txid handle, then vout. */
public final class FfiConverterTypeOutPoint implements FfiConverterRustBuffer<OutPoint> {
    public static final FfiConverterTypeOutPoint INSTANCE = new FfiConverterTypeOutPoint();

    private FfiConverterTypeOutPoint() {
    }

    @Override
    public OutPoint read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the txid is consumed before vout,
        // the same order write uses.
        return new OutPoint(FfiConverterTypeTxid.INSTANCE.read(buf), FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), null);
    }

    @Override
    public long allocationSize_I7RO_PI(OutPoint value) {
        // The size is the sum of the two fields' sizes, each taken from the converter that writes
        // that field.
        return FfiConverterTypeTxid.INSTANCE.allocationSize_I7RO_PI(value.getTxid()) + FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getVout_pVg5ArA());
    }

    @Override
    public void write(OutPoint value, ByteBuffer buf) {
        FfiConverterTypeTxid.INSTANCE.write(value.getTxid(), buf);
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getVout_pVg5ArA(), buf);
    }
}
