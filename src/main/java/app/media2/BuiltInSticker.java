/*
 * Ties a BuiltInStickerKind to the brand it is shown under; StickerRef reads both fields for its
 * id, glyph, weight, tier and brand.
 */
package app.media2;

import X3.j_2;

public final class BuiltInSticker extends StickerRef {
	/**
	 * The kind of the built-in sticker.
	 */
	public final BuiltInStickerKind sticker;
	public final MeshMessageHeader codedBrand;
	
	public BuiltInSticker(BuiltInStickerKind sticker, MeshMessageHeader codedBrand) {
		j_2.f("sticker", sticker);
		j_2.f("codedBrand", codedBrand);
		
		this.sticker = sticker;
		this.codedBrand = codedBrand;
	}
}
