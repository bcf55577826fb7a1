/*
 * Passes Address objects across the boundary as a handle, and writes that handle as a long when an
 * Address sits inside a serialized buffer.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Address objects cross to the native side as a 64-bit handle. */
public final class FfiConverterTypeAddress implements FfiConverter<Address, Long> {
    public static final FfiConverterTypeAddress INSTANCE = new FfiConverterTypeAddress();

    private FfiConverterTypeAddress() {
    }

    @Override
    public Address lift(Long value) {
        // Each lift, and so each read, builds a new Address around the handle.
        return new Address(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Long lower(Address value) {
        // Each lower, and so each write, calls uniffiCloneHandle for the handle it sends.
        return value.uniffiCloneHandle();
    }

    @Override
    public Address read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public long allocationSize_I7RO_PI(Address value) {
        return 8L;
    }

    @Override
    public void write(Address value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
