/*
 * Reads and writes an Anchor as its ConfirmationBlockTime followed by its Txid, handing each part
 * to that type's converter. allocationSize_I7RO_PI adds the two parts' sizes so a caller can size
 * the buffer before calling write.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes Anchor: its fields in this order. */
public final class FfiConverterTypeAnchor implements FfiConverterRustBuffer<Anchor> {
    public static final FfiConverterTypeAnchor INSTANCE = new FfiConverterTypeAnchor();

    private FfiConverterTypeAnchor() {
    }

    @Override
    public Anchor read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the block time is taken from the
        // buffer before the Txid, in the same order write puts them.
        return new Anchor(FfiConverterTypeConfirmationBlockTime.INSTANCE.read(buf), FfiConverterTypeTxid.INSTANCE.read(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(Anchor value) {
        return FfiConverterTypeConfirmationBlockTime.INSTANCE.allocationSize_I7RO_PI(value.getConfirmationBlockTime())
            + FfiConverterTypeTxid.INSTANCE.allocationSize_I7RO_PI(value.getTxid());
    }

    @Override
    public void write(Anchor value, ByteBuffer buf) {
        FfiConverterTypeConfirmationBlockTime.INSTANCE.write(value.getConfirmationBlockTime(), buf);
        FfiConverterTypeTxid.INSTANCE.write(value.getTxid(), buf);
    }
}
