/*
 * Serializes a TxStatus as four consecutive fields: the confirmed flag, an optional block height,
 * an optional block hash and an optional block time, each through its own converter.
 * allocationSize adds the four field sizes. Its sum order differs from the write order but gives
 * the same total.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTxStatus implements FfiConverterRustBuffer<TxStatus> {
    public static final FfiConverterTypeTxStatus INSTANCE = new FfiConverterTypeTxStatus();

    private FfiConverterTypeTxStatus() {
    }

    @Override
    public long allocationSize_I7RO_PI(TxStatus value) {
        j_2.f("value", value);
        return FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(value.getBlockTime_6VbMDqA()) + FfiConverterOptionalTypeBlockHash.INSTANCE.allocationSize_I7RO_PI(value.getBlockHash()) + FfiConverterOptionalUInt.INSTANCE.allocationSize_I7RO_PI(value.getBlockHeight_0hXNFcg()) + FfiConverterBoolean.INSTANCE.allocationSize(value.getConfirmed());
    }

    @Override
    public TxStatus read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // Arguments are evaluated left to right, so the fields are consumed in exactly the order
        // write emits them. Swapping any two would misread the buffer.
        return new TxStatus(FfiConverterBoolean.INSTANCE.read(buf), FfiConverterOptionalUInt.INSTANCE.read(buf), FfiConverterOptionalTypeBlockHash.INSTANCE.read(buf), FfiConverterOptionalULong.INSTANCE.read(buf), null);
    }

    @Override
    public void write(TxStatus value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        FfiConverterBoolean.INSTANCE.write(value.getConfirmed(), buf);
        FfiConverterOptionalUInt.INSTANCE.write(value.getBlockHeight_0hXNFcg(), buf);
        FfiConverterOptionalTypeBlockHash.INSTANCE.write(value.getBlockHash(), buf);
        FfiConverterOptionalULong.INSTANCE.write(value.getBlockTime_6VbMDqA(), buf);
    }
}
