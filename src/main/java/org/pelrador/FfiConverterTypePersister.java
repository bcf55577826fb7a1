/*
 * Sends Persister objects across as 64-bit handles. read and write go through lift and lower, so
 * the buffered form is the same 8-byte handle used when a Persister is passed directly.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Persister objects cross to the native side as a 64-bit handle. */
public final class FfiConverterTypePersister implements FfiConverter<Persister, Long> {
    public static final FfiConverterTypePersister INSTANCE = new FfiConverterTypePersister();

    private FfiConverterTypePersister() {
    }

    @Override
    public Persister lift(Long value) {
        // Wraps the incoming handle in a new Persister on every call; nothing here caches earlier
        // wrappers.
        return new Persister(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Long lower(Persister value) {
        // The handle sent out is the result of uniffiCloneHandle on the object, not a field read
        // here.
        return value.uniffiCloneHandle();
    }

    @Override
    public Persister read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public long allocationSize_I7RO_PI(Persister value) {
        return 8L;
    }

    @Override
    public void write(Persister value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
