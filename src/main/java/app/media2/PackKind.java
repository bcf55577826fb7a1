package app.media2;

/** The perks tier a sticker needs: BASIC (the built-ins), PRO or WHALE (a scene's "tier"). */
public enum PackKind {
    BASIC,
    PRO,
    WHALE
}
