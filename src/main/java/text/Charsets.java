/*
 * Exposes Kotlin's UTF-8 Charset as a static Java constant.
 */
package text;

import java.nio.charset.Charset;

/** Stands for kotlin.text.Charsets. */
public final class Charsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }
}
