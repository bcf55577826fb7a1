/*
 * Converts booleans to and from the byte form the native side uses, both as call arguments and
 * inside serialized buffers.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Booleans: one byte, 0 or 1. */
public final class FfiConverterBoolean {
    public static final FfiConverterBoolean INSTANCE = new FfiConverterBoolean();

    private FfiConverterBoolean() {
    }

    /**
     * Any nonzero byte lifts to true, so 2 becomes true; lower only ever produces 0 or 1.
     */
    public boolean lift(byte value) {
        return value != 0;
    }

    public byte lower(boolean value) {
        return (byte) (value ? 1 : 0);
    }

    public boolean read(ByteBuffer buf) {
        return lift(buf.get());
    }

    public long allocationSize(boolean value) {
        return 1L;
    }

    public long allocationSize_I7RO_PI_2(boolean value) {
        return 1L;
    }

    public void write(boolean value, ByteBuffer buf) {
        buf.put(lower(value));
    }
}
