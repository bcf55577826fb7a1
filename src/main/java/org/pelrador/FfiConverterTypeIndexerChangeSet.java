/*
 * Encodes an IndexerChangeSet as nothing but its lastRevealed map. Reading, sizing and writing are
 * all handed to FfiConverterMapTypeDescriptorIdUInt, so the encoding is exactly that map's
 * encoding.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeIndexerChangeSet implements FfiConverterRustBuffer<IndexerChangeSet> {
    public static final FfiConverterTypeIndexerChangeSet INSTANCE = new FfiConverterTypeIndexerChangeSet();

    @Override
    public IndexerChangeSet read(ByteBuffer buf) {
        return new IndexerChangeSet(
            FfiConverterMapTypeDescriptorIdUInt.INSTANCE.read(buf)
        );
    }

    @Override
    public long allocationSize_I7RO_PI(IndexerChangeSet value) {
        // No bytes are added around the map, so the size is the map converter's size alone.
        return (
            FfiConverterMapTypeDescriptorIdUInt.INSTANCE.allocationSize_I7RO_PI(value.getLastRevealed())
        );
    }

    @Override
    public void write(IndexerChangeSet value, ByteBuffer buf) {
        FfiConverterMapTypeDescriptorIdUInt.INSTANCE.write(value.getLastRevealed(), buf);
    }

    private FfiConverterTypeIndexerChangeSet() {}
}
