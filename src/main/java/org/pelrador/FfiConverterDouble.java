/*
 * Reads and writes double values at the buffer's current position, advancing it by eight bytes
 * each time.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** double values: 8 bytes, big-endian. */
public final class FfiConverterDouble {
    public static final FfiConverterDouble INSTANCE = new FfiConverterDouble();

    private FfiConverterDouble() {
    }

    public double read(ByteBuffer buf) {
        // Byte order comes from the buffer, which lowerIntoRustBuffer sets to big-endian before
        // writing.
        return buf.getDouble();
    }

    public long allocationSize_I7RO_PI_2(double value) {
        return 8L;
    }

    public void write(double value, ByteBuffer buf) {
        buf.putDouble(value);
    }
}
