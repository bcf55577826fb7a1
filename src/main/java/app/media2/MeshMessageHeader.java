package app.media2;

/**
 * The sticker brand a catalog, pack or built-in sticker belongs to: BLAKE (assets stickers/packs)
 * or SHA (stickers/sha-packs). Brands compare by identity; label names the brand in toString.
 */
public enum MeshMessageHeader {
    BLAKE("blake"),
    SHA("sha");

    public final String label;

    MeshMessageHeader(String label) {
        this.label = label;
    }
}
