/*
 * Converts Transaction objects to and from a Long across the FFI boundary. lift wraps a Long in a
 * new Transaction, and lower takes its Long from uniffiCloneHandle. read and write move that Long
 * through a ByteBuffer, so a Transaction nested in a record takes up eight bytes.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTransaction implements FfiConverter<Transaction, Long> {
    /**
     * This is the one shared converter; the private constructor blocks any other instance.
     */
    public static final FfiConverterTypeTransaction INSTANCE = new FfiConverterTypeTransaction();

    private FfiConverterTypeTransaction() {
    }

    public Transaction lift(Long value) {
        return new Transaction(UniffiWithHandle.INSTANCE, value);
    }

    public Long lower(Transaction value) {
        j_2.f("value", value);
        return value.uniffiCloneHandle();
    }

    public Transaction read(ByteBuffer buf) {
        j_2.f("buf", buf);
        return this.lift(buf.getLong());
    }

    public void write(Transaction value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        buf.putLong(this.lower(value));
    }

    // Objects are passed across the FFI as a 64-bit handle.
    public long allocationSize_I7RO_PI(Transaction value) {
        j_2.f("value", value);
        return 8L;
    }
}
