/*
 * Converts TxBuilder objects to and from a Long across the FFI boundary. lift wraps a Long in a
 * new TxBuilder, and lower takes its Long from uniffiCloneHandle. read and write move that Long
 * through a ByteBuffer with getLong and putLong.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTxBuilder implements FfiConverter<TxBuilder, Long> {
    /**
     * This is the one shared converter; the private constructor prevents any other instance.
     */
    public static final FfiConverterTypeTxBuilder INSTANCE = new FfiConverterTypeTxBuilder();

    private FfiConverterTypeTxBuilder() {
    }

    public TxBuilder lift(Long value) {
        return new TxBuilder(UniffiWithHandle.INSTANCE, value);
    }

    public Long lower(TxBuilder value) {
        j_2.f("value", value);
        return value.uniffiCloneHandle();
    }

    public TxBuilder read(ByteBuffer buf) {
        j_2.f("buf", buf);
        return this.lift(buf.getLong());
    }

    public void write(TxBuilder value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        buf.putLong(this.lower(value));
    }

    // Objects are passed across the FFI as a 64-bit handle.
    public long allocationSize_I7RO_PI(TxBuilder value) {
        j_2.f("value", value);
        return 8L;
    }
}
