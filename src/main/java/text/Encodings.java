package text;

import java.nio.charset.Charset;

/** Stands for kotlin.text.Charsets (UTF_8, also the default of String.toByteArray()). */
public final class Encodings {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = kotlin.text.Charsets.UTF_8;

    private Encodings() {
    }
}
