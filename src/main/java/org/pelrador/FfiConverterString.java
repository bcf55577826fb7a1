package org.pelrador;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Strings: UTF-8 in a RustBuffer, or a 4-byte length and the bytes when serialized. */
public final class FfiConverterString implements FfiConverter<String, RustBuffer.ByValue> {
    public static final FfiConverterString INSTANCE = new FfiConverterString();

    private FfiConverterString() {
    }

    @Override
    public String lift(RustBuffer.ByValue value) {
        try {
            byte[] bytes = new byte[(int) value.len];
            if (bytes.length > 0) {
                value.asByteBuffer().get(bytes);
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } finally {
            RustBuffer.free(value);
        }
    }

    @Override
    public String read(ByteBuffer buf) {
        byte[] bytes = new byte[buf.getInt()];
        buf.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public RustBuffer.ByValue lower(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        RustBuffer.ByValue rbuf = RustBuffer.alloc(bytes.length);
        rbuf.data.write(0, bytes, 0, bytes.length);
        rbuf.writeField("len", (long) bytes.length);
        return rbuf;
    }

    // A UTF-8 character takes at most 3 bytes per UTF-16 unit, so the size is an upper bound.
    @Override
    public long allocationSize_I7RO_PI(String value) {
        return 4L + 3L * value.length();
    }

    @Override
    public void write(String value, ByteBuffer buf) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        buf.putInt(bytes.length);
        buf.put(bytes);
    }
}
