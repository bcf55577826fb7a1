package app.text;

import java.nio.charset.Charset;

/** Stands for kotlin.text.Charsets (UTF_8, also the default of String.toByteArray()). */
public final class TextCharsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private TextCharsets() {
    }
}
