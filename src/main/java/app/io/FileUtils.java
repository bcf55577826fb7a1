/*
 * Whole-file byte reads and writes, forwarded to Kotlin's FilesKt.
 */
package app.io;

import java.io.File;

import kotlin.io.FilesKt;

/** Stands for kotlin.io.FilesKt: readBytes and writeBytes. */
public final class FileUtils {
    private FileUtils() {}

    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    /**
     * Replaces the file's whole content with array, and creates the file if it is absent.
     */
    public static void writeBytes(File file, byte[] array) {
        FilesKt.writeBytes(file, array);
    }
}
