package app.media2;

/**
 * The built-in stickers every catalog starts with (StickerCatalog), one per animation the sticker
 * view draws, in the order it draws them (spin, fade, tick, robot, bounce, wave, gauge, glow, blink,
 * rise, shake, flow). The files keep only the names GLOW, TIWAZ and ROBOT; ids, glyphs, weights and
 * periods are chosen here: the id is the lower-case name, a glyph the text shown where the sticker
 * can't be drawn, every weight 1 and every loop 2 seconds.
 */
public enum BuiltInStickerKind {
    SPIN("spin", "\u273a"),
    FADE("fade", "\u263e"),
    TICK("tick", "\u23f1"),
    ROBOT("robot", "\u2699"),
    BOUNCE("bounce", "\u25cf"),
    WAVE("wave", "\u3030"),
    GAUGE("gauge", "\u25d4"),
    GLOW("glow", "\u2726"),
    BLINK("blink", "\u25c9"),
    TIWAZ("tiwaz", "\u16cf"),
    SHAKE("shake", "\u26a1"),
    FLOW("flow", "\u2248");

    public static final P3.b_2 ENTRIES = C.e.D(values());

    public final String id;
    public final String glyph;
    public final double baseWeight = 1.0d;
    public final double weightFactor = 1.0d;
    /** Seconds per animation loop. */
    public final double period = 2.0d;

    BuiltInStickerKind(String id, String glyph) {
        this.id = id;
        this.glyph = glyph;
    }
}
