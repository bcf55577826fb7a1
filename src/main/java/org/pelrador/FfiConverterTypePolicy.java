/*
 * Passes Policy objects across the boundary as a 64-bit handle: lower takes a cloned handle from
 * the object, lift wraps a handle in a new Policy, and read and write move that handle as 8 bytes.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypePolicy implements FfiConverter<Policy, Long> {
    public static final FfiConverterTypePolicy INSTANCE = new FfiConverterTypePolicy();


    @Override
    public long allocationSize_I7RO_PI(Policy value) {
        return 8L;
    }

    @Override
    public Long lower(Policy value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public Policy lift(Long value) {
        return new Policy(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Policy read(ByteBuffer buf) {
        return this.lift(buf.getLong());
    }

    @Override
    public void write(Policy value, ByteBuffer buf) {
        buf.putLong(this.lower(value));
    }

    private FfiConverterTypePolicy() {}
}
