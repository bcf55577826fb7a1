/*
 * Reads an InputStream to its end into one byte array, using Kotlin's readBytes for Java callers.
 */
package helpers;

import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

/** Stands for kotlin.io.ByteStreamsKt. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static byte[] readBytes(InputStream stream) {
        return ByteStreamsKt.readBytes(stream);
    }
}
