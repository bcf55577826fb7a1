package app.utils;

import java.io.Reader;

/**
 * Stands for R8-merged kotlin-stdlib facades under one name: readText is kotlin.io.TextStreamsKt's,
 * createFailure kotlin.ResultKt's (see a.a_2.q).
 */
public final class Utils {
    private Utils() {
    }

    public static String readText(Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }

    public static Object createFailure(Throwable exception) {
        return a.a_2.q(exception);
    }
}
