package org.pelrador;

import java.nio.ByteBuffer;

/**
 * Unsigned long values (ULong in the Kotlin bindings), held in a Java long of the same bits:
 * 8 bytes, big-endian. The method names carry the suffixes Kotlin gives to functions over
 * unsigned types.
 */
public final class FfiConverterULong {
    public static final FfiConverterULong INSTANCE = new FfiConverterULong();

    private FfiConverterULong() {
    }

    public long lift_I7RO_PI(long value) {
        return value;
    }

    public long read_I7RO_PI(ByteBuffer buf) {
        return buf.getLong();
    }

    public long allocationSize_PUiSbYQ(long value) {
        return 8L;
    }

    public void write_4PLdz1A(long value, ByteBuffer buf) {
        buf.putLong(value);
    }
}
