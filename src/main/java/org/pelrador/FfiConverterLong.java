/*
 * Reads and writes long values at the buffer's current position, advancing it by eight; the size
 * method returns 8 whatever the value.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** long values: 8 bytes, big-endian. */
public final class FfiConverterLong {
    public static final FfiConverterLong INSTANCE = new FfiConverterLong();

    private FfiConverterLong() {
    }

    public long read(ByteBuffer buf) {
        return buf.getLong();
    }

    public long allocationSize_I7RO_PI_2(long value) {
        return 8L;
    }

    public void write(long value, ByteBuffer buf) {
        buf.putLong(value);
    }
}
