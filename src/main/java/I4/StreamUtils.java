/*
 * Reads an InputStream to its end and returns all of its bytes, by handing it to Kotlin's
 * readBytes.
 */
package I4;

/** Stands for kotlin.io.ByteStreamsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StreamUtils {
    private StreamUtils() {
    }

    public static byte[] readBytes(java.io.InputStream stream) {
        return kotlin.io.ByteStreamsKt.readBytes(stream);
    }
}
