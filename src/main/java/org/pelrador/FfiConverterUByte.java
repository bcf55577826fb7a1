package org.pelrador;

import java.nio.ByteBuffer;

/**
 * Unsigned 8-bit values (UByte in the Kotlin bindings), held in a Java byte of the same bits:
 * 1 bytes, big-endian. The method names carry the suffixes Kotlin gives to functions over
 * unsigned types.
 */
public final class FfiConverterUByte {
    public static final FfiConverterUByte INSTANCE = new FfiConverterUByte();

    private FfiConverterUByte() {
    }

    public byte read_Wa3L5BU(ByteBuffer buf) {
        return buf.get();
    }

    public long allocationSize_qRK8ubM(byte value) {
        return 1L;
    }

    public void write_0ky7B_Q(byte value, ByteBuffer buf) {
        buf.put(value);
    }
}
