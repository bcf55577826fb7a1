/*
 * Value triple identifying a sticker by brand, id and an animated flag, with equality, hashing and
 * a readable form over all three.
 */
package app.media2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class StickerWire {
    public final MeshMessageHeader brand;
    public final String id;
    public final boolean animated;

    public StickerWire(MeshMessageHeader brand, String id, boolean animated) {
        this.brand = brand;
        this.id = id;
        this.animated = animated;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StickerWire)) {
                return false;
            }
            // brand is compared by reference, not equals, so two distinct MeshMessageHeader
            // objects make the wires unequal even if they match in content.
            if (this.brand != ((StickerWire) other).brand) {
                return false;
            }
            if (!X3.j_2.a(this.id, ((StickerWire) other).id)) {
                return false;
            }
            if (this.animated != ((StickerWire) other).animated) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // brand must be non-null; its hash times 31 is combined with id, then the animated flag's
        // hash is added.
        return Boolean.hashCode(this.animated) + BlakeHelpers.hashMix(this.brand.hashCode() * 31, 31, this.id);
    }

    public final String toString() {
        return BlakeHelpers.finish(new StringBuilder("StickerWire(brand=").append(this.brand).append(", id=").append(this.id).append(", animated="),
                this.animated, ")");
    }
}
