/*
 * Forwards to Kotlin's ArraysKt, where first throws NoSuchElementException on an empty array.
 */
package app.kotlin.collections;

/** Stands for kotlin.collections.ArraysKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte first(byte[] array) {
        return kotlin.collections.ArraysKt.first(array);
    }
}
