package app.mnemonic;

import java.util.Arrays;

/**
 * ChaCha20 keystream (the RFC 8439 block function with a zero nonce, block counter from 0) keyed
 * by a 32-byte seed, drawn 32 bits at a time, little-endian. {@link #state}, {@link #buffer} and
 * {@link #key} (a copy of the seed) are zeroed by the caller when done.
 * R8 merged into it the frames of an animation as PyBlockMediaUtils.packFrames reads them
 * (width × height RGBA frames and each frame's duration in ms).
 */
public final class KeyStream {
    public final int[] state = new int[16];
    public final byte[] key;
    public final byte[] buffer = new byte[64];
    private int offset = 64;

    public final int width;
    public final int height;
    public final int[] durations;
    public final java.util.List frames;

    public KeyStream(int width, int height, int[] durations, java.util.List frames) {
        this.key = null;
        this.width = width;
        this.height = height;
        this.durations = durations;
        this.frames = frames;
    }

    public KeyStream(byte[] seed) {
        if (seed.length != 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        key = seed.clone();
        width = 0;
        height = 0;
        durations = null;
        frames = null;
        state[0] = 0x61707865;
        state[1] = 0x3320646e;
        state[2] = 0x79622d32;
        state[3] = 0x6b206574;
        for (int i = 0; i < 8; i++) {
            state[4 + i] = littleEndian(key, i * 4);
        }
    }

    /** The next 32 keystream bits as an unsigned value. */
    public long nextUnsignedInt() {
        if (offset > 60) {
            refill();
        }
        long value = littleEndian(buffer, offset) & 0xffffffffL;
        offset += 4;
        return value;
    }

    public long next() {
        return nextUnsignedInt();
    }

    private void refill() {
        int[] x = Arrays.copyOf(state, 16);
        for (int round = 0; round < 10; round++) {
            StegoCodec.quarterRound(0, 4, 8, 12, x);
            StegoCodec.quarterRound(1, 5, 9, 13, x);
            StegoCodec.quarterRound(2, 6, 10, 14, x);
            StegoCodec.quarterRound(3, 7, 11, 15, x);
            StegoCodec.quarterRound(0, 5, 10, 15, x);
            StegoCodec.quarterRound(1, 6, 11, 12, x);
            StegoCodec.quarterRound(2, 7, 8, 13, x);
            StegoCodec.quarterRound(3, 4, 9, 14, x);
        }
        for (int i = 0; i < 16; i++) {
            int word = x[i] + state[i];
            buffer[i * 4] = (byte) word;
            buffer[i * 4 + 1] = (byte) (word >>> 8);
            buffer[i * 4 + 2] = (byte) (word >>> 16);
            buffer[i * 4 + 3] = (byte) (word >>> 24);
        }
        Arrays.fill(x, 0);
        state[12]++;
        offset = 0;
    }

    private static int littleEndian(byte[] bytes, int at) {
        return (bytes[at] & 255) | (bytes[at + 1] & 255) << 8 | (bytes[at + 2] & 255) << 16 | (bytes[at + 3] & 255) << 24;
    }
}
