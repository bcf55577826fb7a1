package app.media2;

/** The perks tier a sticker needs: BASIC (the built-ins), PRO or WHALE (a scene's "tier"). */
public enum PackKind {
    BASIC,
    PRO,
    WHALE;

    // BM: whether a user on the tier string ("basic", "pro", "whale") may use this kind: basic
    // always, pro from "pro" up, whale only on "whale" (ReplyBubble's packs, ListItemRenderer2's lock).
    public final boolean allows(String tier) {
        switch (this) {
            case BASIC:
                return true;
            case PRO:
                return "pro".equals(tier) || "whale".equals(tier);
            default:
                return "whale".equals(tier);
        }
    }
}
