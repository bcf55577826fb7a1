/*
 * Reads and writes raw byte arrays inside a serialized buffer, with the length prefix before the
 * bytes.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Byte arrays: a 4-byte length and the bytes. */
public final class FfiConverterByteArray implements FfiConverterRustBuffer<byte[]> {
    public static final FfiConverterByteArray INSTANCE = new FfiConverterByteArray();

    private FfiConverterByteArray() {
    }

    @Override
    public byte[] read(ByteBuffer buf) {
        // A negative prefix throws NegativeArraySizeException, and a prefix larger than the bytes
        // left makes the get throw BufferUnderflowException.
        byte[] bytes = new byte[buf.getInt()];
        buf.get(bytes);
        return bytes;
    }

    @Override
    public long allocationSize_I7RO_PI(byte[] value) {
        return 4L + value.length;
    }

    @Override
    public void write(byte[] value, ByteBuffer buf) {
        buf.putInt(value.length);
        buf.put(value);
    }
}
