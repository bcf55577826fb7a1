/*
 * Serializes TxGraphChangeSet as six collections in a fixed order: transactions, txouts keyed by
 * HashableOutPoint, anchors, and three maps from Txid to ULong for last seen, first seen and last
 * evicted. read, write and allocationSize_I7RO_PI all walk the fields in this order. The size of
 * each collection comes from its own converter.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTxGraphChangeSet implements FfiConverterRustBuffer<TxGraphChangeSet> {
    public static final FfiConverterTypeTxGraphChangeSet INSTANCE = new FfiConverterTypeTxGraphChangeSet();

    private FfiConverterTypeTxGraphChangeSet() {
    }

    public TxGraphChangeSet read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // The three maps from Txid to ULong look the same in the buffer, so only their position
        // separates them. In order, they hold what write stored from getLastSeen, getFirstSeen and
        // getLastEvicted.
        return new TxGraphChangeSet(FfiConverterSequenceTypeTransaction.INSTANCE.read(buf), FfiConverterMapTypeHashableOutPointTypeTxOut.INSTANCE.read(buf), FfiConverterSequenceTypeAnchor.INSTANCE.read(buf), FfiConverterMapTypeTxidULong.INSTANCE.read(buf), FfiConverterMapTypeTxidULong.INSTANCE.read(buf), FfiConverterMapTypeTxidULong.INSTANCE.read(buf));
    }

    public void write(TxGraphChangeSet value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        FfiConverterSequenceTypeTransaction.INSTANCE.write(value.getTxs(), buf);
        FfiConverterMapTypeHashableOutPointTypeTxOut.INSTANCE.write(value.getTxouts(), buf);
        FfiConverterSequenceTypeAnchor.INSTANCE.write(value.getAnchors(), buf);
        // Keep these three writes in this order. If two are swapped, the data still decodes
        // without an error, but each map ends up in the wrong field.
        FfiConverterMapTypeTxidULong.INSTANCE.write(value.getLastSeen(), buf);
        FfiConverterMapTypeTxidULong.INSTANCE.write(value.getFirstSeen(), buf);
        FfiConverterMapTypeTxidULong.INSTANCE.write(value.getLastEvicted(), buf);
    }

    public long allocationSize_I7RO_PI(TxGraphChangeSet value) {
        j_2.f("value", value);
        // Each term comes from the same converter that write uses for that field, so the total
        // equals the bytes written across all six collections.
        return FfiConverterSequenceTypeTransaction.INSTANCE.allocationSize_I7RO_PI(value.getTxs()) + FfiConverterMapTypeHashableOutPointTypeTxOut.INSTANCE.allocationSize_I7RO_PI(value.getTxouts()) + FfiConverterSequenceTypeAnchor.INSTANCE.allocationSize_I7RO_PI(value.getAnchors()) + FfiConverterMapTypeTxidULong.INSTANCE.allocationSize_I7RO_PI(value.getLastSeen()) + FfiConverterMapTypeTxidULong.INSTANCE.allocationSize_I7RO_PI(value.getFirstSeen()) + FfiConverterMapTypeTxidULong.INSTANCE.allocationSize_I7RO_PI(value.getLastEvicted());
    }
}
