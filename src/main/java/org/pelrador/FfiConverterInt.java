/*
 * Reads and writes int values at the buffer's current position, advancing it by four; the size
 * method returns 4 whatever the value.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** int values: 4 bytes, big-endian. */
public final class FfiConverterInt {
    public static final FfiConverterInt INSTANCE = new FfiConverterInt();

    private FfiConverterInt() {
    }

    public int read(ByteBuffer buf) {
        return buf.getInt();
    }

    public long allocationSize_I7RO_PI_2(int value) {
        return 4L;
    }

    public void write(int value, ByteBuffer buf) {
        buf.putInt(value);
    }
}
