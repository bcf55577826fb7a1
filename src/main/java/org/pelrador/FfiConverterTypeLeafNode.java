/*
 * Passes LeafNode objects across the boundary as 64-bit handles. read and write only move that
 * handle through the buffer by way of lift and lower, so a buffered object uses the same 8 bytes
 * as a direct argument.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** LeafNode objects cross to the native side as a 64-bit handle. */
public final class FfiConverterTypeLeafNode implements FfiConverter<LeafNode, Long> {
    public static final FfiConverterTypeLeafNode INSTANCE = new FfiConverterTypeLeafNode();

    private FfiConverterTypeLeafNode() {
    }

    @Override
    public LeafNode lift(Long value) {
        // Each lift builds a new LeafNode around the handle, so lifting one value twice gives two
        // distinct Java objects.
        return new LeafNode(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Long lower(LeafNode value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public LeafNode read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public long allocationSize_I7RO_PI(LeafNode value) {
        return 8L;
    }

    @Override
    public void write(LeafNode value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
