/*
 * Serializes a CanonicalTx as its Transaction followed by its ChainPosition, each through its own
 * converter, and reads them back in that order. The ChainPosition part varies in length: a 4-byte
 * variant number plus that variant's fields.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes CanonicalTx: its fields in this order. */
public final class FfiConverterTypeCanonicalTx implements FfiConverterRustBuffer<CanonicalTx> {
    public static final FfiConverterTypeCanonicalTx INSTANCE = new FfiConverterTypeCanonicalTx();

    private FfiConverterTypeCanonicalTx() {
    }

    @Override
    public CanonicalTx read(ByteBuffer buf) {
        return new CanonicalTx(FfiConverterTypeTransaction.INSTANCE.read(buf), FfiConverterTypeChainPosition.INSTANCE.read(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(CanonicalTx value) {
        // The total is the sum of the two parts, so it changes with the ChainPosition variant the
        // value holds.
        return FfiConverterTypeTransaction.INSTANCE.allocationSize_I7RO_PI(value.getTransaction())
            + FfiConverterTypeChainPosition.INSTANCE.allocationSize_I7RO_PI(value.getChainPosition());
    }

    @Override
    public void write(CanonicalTx value, ByteBuffer buf) {
        FfiConverterTypeTransaction.INSTANCE.write(value.getTransaction(), buf);
        FfiConverterTypeChainPosition.INSTANCE.write(value.getChainPosition(), buf);
    }
}
