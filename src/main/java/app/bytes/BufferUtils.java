package app.bytes;

import org.bouncycastle.util.Arrays;

/** Stands for Bouncy Castle's {@link Arrays} utilities (R8 name): clone and copyOfRange. */
public final class BufferUtils {
    private BufferUtils() {
    }

    /** Arrays.clone: a copy, or null for null. */
    public static byte[] cloneOrNull(byte[] data) {
        return Arrays.clone(data);
    }

    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }
}
