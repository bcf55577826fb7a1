/*
 * Converts a ChainChange to bytes as its height through FfiConverterUInt followed by an optional
 * BlockHash, and reads the two back in that order.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes ChainChange: its fields in this order. */
public final class FfiConverterTypeChainChange implements FfiConverterRustBuffer<ChainChange> {
    public static final FfiConverterTypeChainChange INSTANCE = new FfiConverterTypeChainChange();

    private FfiConverterTypeChainChange() {
    }

    @Override
    public ChainChange read(ByteBuffer buf) {
        // The hash goes through FfiConverterOptionalTypeBlockHash rather than the plain BlockHash
        // converter, so its encoding and size come from that converter. Left-to-right argument
        // evaluation reads the height first.
        return new ChainChange(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), FfiConverterOptionalTypeBlockHash.INSTANCE.read(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(ChainChange value) {
        return FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getHeight_pVg5ArA())
            + FfiConverterOptionalTypeBlockHash.INSTANCE.allocationSize_I7RO_PI(value.getHash());
    }

    @Override
    public void write(ChainChange value, ByteBuffer buf) {
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getHeight_pVg5ArA(), buf);
        FfiConverterOptionalTypeBlockHash.INSTANCE.write(value.getHash(), buf);
    }
}
