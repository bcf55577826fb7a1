/*
 * Normalizes raw text through ScamDetector2, with an optional character map applied afterwards.
 * When the raw input holds a CJK ideograph it sets cjkText; otherwise it sets wordText from the
 * space-joined tokens. In either case the other field stays null.
 */
package app.assistant;

import app.common.HashMix;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TokenizedText {
    public final String cjkText;
    public final String wordText;

    public TokenizedText(String raw, Map map) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        ScamDetector2 instance = ScamDetector2.INSTANCE;

        String processed = ScamDetector2.normalizeText(raw, null);
        if (map != null) {
            processed = ScamDetector2.applyCharMap(processed, map);
        }

        // The branch is chosen from the raw input, not the mapped text, so a character map cannot
        // move text from one form to the other.
        if (raw.codePoints().anyMatch(new CjkIdeographPredicate())) {
            this.wordText = null;
            this.cjkText = ScamDetector2.stripWhitespace(processed);
        } else {
            List tokens = ScamDetector2.tokenize(processed);
            // A limit of -1 means no truncation, so the "..." marker never appears.
            String joined = CollectionsKt.joinToString(tokens, " ", "", "", -1, "...", null);
            this.cjkText = null;
            this.wordText = HashMix.concat(" ", joined, " ");
        }
    }
}
