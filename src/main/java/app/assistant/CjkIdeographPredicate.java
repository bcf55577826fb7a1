/*
 * True for CJK Unified Ideographs or Extension A code points; TokenizedText uses it to pick its
 * CJK branch.
 */
package app.assistant;

import java.util.function.IntPredicate;

public final class CjkIdeographPredicate implements IntPredicate {
    @Override
    public final boolean test(int value) {
        ScamDetector2 instance = ScamDetector2.INSTANCE;
        return (13312 <= value && value < 19904) || (19968 <= value && value < 40960);
    }
}
