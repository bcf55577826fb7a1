package app.util4;

/**
 * Shared base of small result and state values (SessionStore.resolveSession's SessionResult or
 * PeerKeyResult, the group round's Idle and GotTerms) and of the text segment finders
 * (CharacterBreakIterator, LayoutSegmenter), which override the two boundary lookups.
 */
public abstract class Addresses {
    /** The label of one derived value: the base label followed by its part, e.g. "…/nonce". */
    /** The receive address last shown to the user (WalletScanner.selectReceiveWallet keeps it in "pyblockb.receive"), or null. */
    public static String current(android.content.Context context) {
        return context.getSharedPreferences("pyblockb.receive", 0).getString("shownAddress", null);
    }

    public static String withSuffix(String label, String suffix) {
        return label + suffix;
    }

    /** A device address for the log: its last 8 hex digits without colons ("?" for none). */
    public static String shortLabel(String address) {
        if (address == null) {
            return "?";
        }
        String hex = address.replace(":", "");
        return hex.length() <= 8 ? hex : hex.substring(hex.length() - 8);
    }

    /** A mesh link id ("p:" or "c:" and the address) for the log: its role and short address. */
    public static String label(String linkId) {
        int colon = linkId == null ? -1 : linkId.indexOf(':');
        return colon == 1 ? linkId.substring(0, 2) + shortLabel(linkId.substring(2)) : shortLabel(linkId);
    }

    public static String shortId(String linkId) {
        return label(linkId);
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
