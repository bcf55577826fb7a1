/*
 * Converts BlockHash objects to and from a 64-bit native handle. read and write carry that handle
 * as one 8-byte long, which is the fixed 8 bytes BlockId counts for its hash.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** BlockHash objects cross to the native side as a 64-bit handle. */
public final class FfiConverterTypeBlockHash implements FfiConverter<BlockHash, Long> {
    public static final FfiConverterTypeBlockHash INSTANCE = new FfiConverterTypeBlockHash();

    private FfiConverterTypeBlockHash() {
    }

    @Override
    public BlockHash lift(Long value) {
        return new BlockHash(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Long lower(BlockHash value) {
        // Passes on whatever uniffiCloneHandle returns; a null value fails here with a
        // NullPointerException.
        return value.uniffiCloneHandle();
    }

    @Override
    public BlockHash read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public long allocationSize_I7RO_PI(BlockHash value) {
        return 8L;
    }

    @Override
    public void write(BlockHash value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
