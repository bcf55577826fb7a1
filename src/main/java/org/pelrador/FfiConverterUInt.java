package org.pelrador;

import java.nio.ByteBuffer;

/**
 * Unsigned int values (UInt in the Kotlin bindings), held in a Java int of the same bits:
 * 4 bytes, big-endian. The method names carry the suffixes Kotlin gives to functions over
 * unsigned types.
 */
public final class FfiConverterUInt {
    public static final FfiConverterUInt INSTANCE = new FfiConverterUInt();

    private FfiConverterUInt() {
    }

    public int read_OGnWXxg(ByteBuffer buf) {
        return buf.getInt();
    }

    public long allocationSize_j8A87jM(int value) {
        return 4L;
    }

    public void write_qim9Vi0(int value, ByteBuffer buf) {
        buf.putInt(value);
    }
}
