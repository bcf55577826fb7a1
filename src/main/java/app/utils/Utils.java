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

    /** DM: the Nostr entity a message text embeds ("nostr:" URI, NIP-27), without its prefix, or null (ScamDetector2.isBenignText). */
    public static String parseEmbed(String text) {
        String trimmed = text.trim();
        return trimmed.startsWith("nostr:") && trimmed.length() > 6 ? trimmed.substring(6) : null;
    }
}
