package app.media2;

import java.util.Map;

/**
 * The sticker brand a catalog, pack or built-in sticker belongs to: BLAKE (assets stickers/packs)
 * or SHA (stickers/sha-packs). Brands compare by identity; label names the brand in toString, tag
 * is the letter after '[' in its sticker codes ("[b:id]", "[s:id]"). Both brands draw with the
 * named colours of SColor, "pp" their primary, and their "mark" rune is StickerPack's "pmark".
 */
public enum MeshMessageHeader {
    BLAKE("blake", 'b'),
    SHA("sha", 's');

    public final String label;
    public final char tag;
    @SuppressWarnings("unchecked")
    public final Map<String, Long> palette = (Map<String, Long>) SColor.NAMED_COLORS;
    public final String markRune = "pmark";

    MeshMessageHeader(String label, char tag) {
        this.label = label;
        this.tag = tag;
    }

    public final SColor primaryColor() {
        return PyBlockMediaUtils.colorFromArgb(palette.get("pp"));
    }
}
