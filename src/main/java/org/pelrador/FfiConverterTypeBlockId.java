/*
 * Converts a BlockId to bytes as its height through FfiConverterUInt followed by its BlockHash
 * handle, and back in the same order. Its size is the height's size plus the 8 bytes the BlockHash
 * converter always reports.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes BlockId: its fields in this order. */
public final class FfiConverterTypeBlockId implements FfiConverterRustBuffer<BlockId> {
    public static final FfiConverterTypeBlockId INSTANCE = new FfiConverterTypeBlockId();

    private FfiConverterTypeBlockId() {
    }

    @Override
    public BlockId read(ByteBuffer buf) {
        // Argument order is the wire order, so the height is read before the hash.
        return new BlockId(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), FfiConverterTypeBlockHash.INSTANCE.read(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(BlockId value) {
        return FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getHeight_pVg5ArA())
            + FfiConverterTypeBlockHash.INSTANCE.allocationSize_I7RO_PI(value.getHash());
    }

    @Override
    public void write(BlockId value, ByteBuffer buf) {
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getHeight_pVg5ArA(), buf);
        FfiConverterTypeBlockHash.INSTANCE.write(value.getHash(), buf);
    }
}
