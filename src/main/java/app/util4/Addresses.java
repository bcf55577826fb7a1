package app.util4;

/**
 * Shared base of small result and state values (SessionStore.resolveSession's SessionResult or
 * PeerKeyResult, the group round's Idle and GotTerms) and of the text segment finders
 * (CharacterBreakIterator, LayoutSegmenter), which override the two boundary lookups.
 */
public abstract class Addresses {
    /** The label of one derived value: the base label followed by its part, e.g. "…/nonce". */
    public static String withSuffix(String label, String suffix) {
        return label + suffix;
    }

    /** The next segment boundary after offset; -1 (BreakIterator.DONE) where the value has no text. */
    public int followingBoundary(int offset) {
        return -1;
    }

    /** The segment boundary before offset; -1 (BreakIterator.DONE) where the value has no text. */
    public int precedingBoundary(int offset) {
        return -1;
    }
}
