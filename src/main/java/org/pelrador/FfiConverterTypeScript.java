/*
 * Passes Script objects across the native boundary as 8-byte handles. lower clones the object's
 * handle and write puts it into the buffer. read takes 8 bytes and lift wraps them in a new
 * Script.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Script objects cross to the native side as a 64-bit handle. */
public final class FfiConverterTypeScript implements FfiConverter<Script, Long> {
    public static final FfiConverterTypeScript INSTANCE = new FfiConverterTypeScript();

    private FfiConverterTypeScript() {
    }

    @Override
    public Script lift(Long value) {
        return new Script(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Long lower(Script value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public Script read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public long allocationSize_I7RO_PI(Script value) {
        return 8L;
    }

    @Override
    public void write(Script value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
