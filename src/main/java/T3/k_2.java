package T3;

import java.io.File;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** Stands for kotlin.io.FilesKt (R8 name). */
public final class k_2 {
    private k_2() {
    }

    public static void k0(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    public static boolean f0(File file) {
        return FilesKt.deleteRecursively(file);
    }

    public static void j0(File file, byte[] array) {
        FilesKt.writeBytes(file, array);
    }

    public static byte[] g0(File file) {
        return FilesKt.readBytes(file);
    }

    /** readLines collects the lines into an ArrayList, the type the files keep them as. */
    public static java.util.ArrayList h0(File file) {
        return (java.util.ArrayList) FilesKt.readLines(file, Charsets.UTF_8);
    }

    public static String i0(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }
}
