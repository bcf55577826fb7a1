package files;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** Stands for kotlin.io.FilesKt (readLines, readText in UTF-8), as CrashReport reads its crash files. */
public final class FileUtils {
    private FileUtils() {
    }

    public static ArrayList<String> readLines(File file) {
        return new ArrayList<>(FilesKt.readLines(file, Charsets.UTF_8));
    }

    public static String readText(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }
}
