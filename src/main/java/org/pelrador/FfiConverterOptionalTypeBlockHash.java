/*
 * Wraps FfiConverterTypeBlockHash so a null BlockHash can cross the boundary; all three methods
 * share the tag layout and must stay in step.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Encodes a nullable BlockHash as a tag byte: 0 for null, or 1 followed by the BlockHash's own encoding. */
public final class FfiConverterOptionalTypeBlockHash implements FfiConverterRustBuffer<BlockHash> {
    public static final FfiConverterOptionalTypeBlockHash INSTANCE = new FfiConverterOptionalTypeBlockHash();

    private FfiConverterOptionalTypeBlockHash() {
    }

    @Override
    public long allocationSize_I7RO_PI(BlockHash value) {
        return value == null ? 1L : 1L + FfiConverterTypeBlockHash.INSTANCE.allocationSize_I7RO_PI(value);
    }

    @Override
    public BlockHash read(ByteBuffer buf) {
        // Only a zero tag means null; any other tag byte is taken as present, and the BlockHash is
        // read right after it.
        return buf.get() == (byte) 0 ? null : FfiConverterTypeBlockHash.INSTANCE.read(buf);
    }

    @Override
    public void write(BlockHash value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeBlockHash.INSTANCE.write(value, buf);
        }
    }
}
