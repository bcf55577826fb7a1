package textscan;

import app.assistant.ScamDetector2;
import app.assistant.TokenizedText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * A message or author name folded and split into tokens for the scam shield (MessageRiskAnalyzer),
 * the same way the rules' terms are (TokenizedText).
 */
public final class ParsedText {
    public final String text;
    public final String normalized;
    public final ArrayList tokens;
    // The token lists scored and scanned: the tokens, then (with lookalikes) the tokens folded by them.
    public final List views;

    // mask marks the arguments left to their default (bit 2 charMap, 4 maxCodePoints, 8 lookalikes), all null.
    public ParsedText(String text, Map charMap, Integer maxCodePoints, Map lookalikes, int mask) {
        if ((mask & 2) != 0) {
            charMap = null;
        }
        if ((mask & 4) != 0) {
            maxCodePoints = null;
        }
        if ((mask & 8) != 0) {
            lookalikes = null;
        }
        this.text = text;
        String folded = ScamDetector2.normalizeText(text, maxCodePoints);
        if (charMap != null) {
            folded = ScamDetector2.applyCharMap(folded, charMap);
        }
        this.normalized = folded;
        this.tokens = ScamDetector2.tokenize(folded);
        ArrayList views = new ArrayList();
        views.add(this.tokens);
        if (lookalikes != null) {
            ArrayList foldedTokens = new ArrayList(this.tokens.size());
            for (Object token : this.tokens) {
                foldedTokens.add(ScamDetector2.foldConfusables((String) token, lookalikes));
            }
            views.add(foldedTokens);
        }
        this.views = views;
    }

    /** True when any of the terms stands in the text: CJK terms in the text without spaces, others as whole tokens in a view. */
    public final boolean matches(List terms) {
        String compact = null;
        ArrayList<String> joinedViews = new ArrayList<>(this.views.size());
        for (Object view : this.views) {
            joinedViews.add(" " + CollectionsKt.joinToString((List) view, " ", "", "", -1, "...", null) + " ");
        }
        for (Object item : terms) {
            TokenizedText term = (TokenizedText) item;
            if (term.cjkText != null) {
                if (compact == null) {
                    compact = ScamDetector2.stripWhitespace(this.normalized);
                }
                if (compact.contains(term.cjkText)) {
                    return true;
                }
            } else {
                for (String joined : joinedViews) {
                    if (joined.contains(term.wordText)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
