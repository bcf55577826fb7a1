/*
 * Moves Psbt objects across the boundary as a 64-bit handle, cloning the object's handle on lower
 * and wrapping a received handle in a new Psbt on lift; read and write carry it as 8 bytes.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypePsbt implements FfiConverter<Psbt, Long> {
    public static final FfiConverterTypePsbt INSTANCE = new FfiConverterTypePsbt();


    @Override
    public long allocationSize_I7RO_PI(Psbt value) {
        return 8L;
    }

    @Override
    public Long lower(Psbt value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public Psbt lift(Long value) {
        return new Psbt(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Psbt read(ByteBuffer buf) {
        return this.lift(buf.getLong());
    }

    @Override
    public void write(Psbt value, ByteBuffer buf) {
        buf.putLong(this.lower(value));
    }

    private FfiConverterTypePsbt() {}
}
