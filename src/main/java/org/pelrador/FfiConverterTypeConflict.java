/*
 * Serializes a Conflict as its vin index through FfiConverterUInt followed by its Txid, and
 * rebuilds it by reading the same two parts in the same order.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes Conflict: its fields in this order. */
public final class FfiConverterTypeConflict implements FfiConverterRustBuffer<Conflict> {
    public static final FfiConverterTypeConflict INSTANCE = new FfiConverterTypeConflict();

    private FfiConverterTypeConflict() {
    }

    @Override
    public Conflict read(ByteBuffer buf) {
        return new Conflict(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), FfiConverterTypeTxid.INSTANCE.read(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(Conflict value) {
        // The size is the sum of the two parts. read, write and this method must list the same
        // fields in the same order.
        return FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getVin_pVg5ArA())
            + FfiConverterTypeTxid.INSTANCE.allocationSize_I7RO_PI(value.getTxid());
    }

    @Override
    public void write(Conflict value, ByteBuffer buf) {
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getVin_pVg5ArA(), buf);
        FfiConverterTypeTxid.INSTANCE.write(value.getTxid(), buf);
    }
}
