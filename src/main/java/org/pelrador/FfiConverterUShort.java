package org.pelrador;

import java.nio.ByteBuffer;

/**
 * Unsigned short values (UShort in the Kotlin bindings), held in a Java short of the same bits:
 * 2 bytes, big-endian. The method names carry the suffixes Kotlin gives to functions over
 * unsigned types.
 */
public final class FfiConverterUShort {
    public static final FfiConverterUShort INSTANCE = new FfiConverterUShort();

    private FfiConverterUShort() {
    }

    public short read_BwKQO78(ByteBuffer buf) {
        return buf.getShort();
    }

    public long allocationSize_AGRhNks(short value) {
        return 2L;
    }

    public void write_vckuEUM(short value, ByteBuffer buf) {
        buf.putShort(value);
    }
}
