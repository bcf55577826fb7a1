package text;

import java.nio.charset.Charset;

/** Stands for kotlin.text.Charsets.UTF_8 (the default of String(bytes) and toByteArray in Kotlin). */
public final class DefaultCharsets {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private DefaultCharsets() {
    }
}
