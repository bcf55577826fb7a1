package com.google.crypto.tink.shaded.protobuf;

/**
 * Reads bits most significant first from bytes [offset, offset + length) (PyBlockMediaUtils reads
 * an AAC AudioSpecificConfig with it); d counts the bits read so far.
 */
public final class l_2 {
    private final byte[] bytes;
    private final int offset;
    private final int length;
    public int d;

    public l_2(byte[] bytes, int offset, int length) {
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }

    /** The next n bits as an unsigned number, or null when fewer than n are left. */
    public final Integer z(int n) {
        if (d + n > length * 8) {
            return null;
        }
        int value = 0;
        for (int i = 0; i < n; i++) {
            int bit = d + i;
            value = (value << 1) | ((bytes[offset + bit / 8] >> (7 - bit % 8)) & 1);
        }
        d += n;
        return value;
    }
}
