package app.media2;

import I3.f_2;

import X3.j_2;

/**
 * A reference to a built-in sticker or to a scene.
 */
public abstract class StickerRef {
	/**
	 * Each accessor handles only the two known subclasses, and any other subclass throws.
	 */
	public final String id() {
		String id;
		if (this instanceof BuiltInSticker) {
			id = ((BuiltInSticker) this).sticker.id;
		} else {
			if (!(this instanceof SceneSticker)) {
				throw new f_2(0);
			}
			id = ((SceneSticker) this).scene.name;
		}
		return id;
	}
	
	public final String group() {
		String group;
		if (this instanceof BuiltInSticker) {
			group = "basic";
		} else {
			if (!(this instanceof SceneSticker)) {
				throw new f_2(0);
			}
			StickerPack scene = ((SceneSticker) this).scene;
			// "pro" scenes and PRO scenes that are not "whale" go to "pro";
			// "whale" and "monthly" scenes keep their own group, the rest are "featured".
			group = !j_2.a(scene.uploadState, "pro") && (j_2.a(scene.uploadState, "whale") || scene.kind != PackKind.PRO)
					? !j_2.a(scene.uploadState, "whale") && !j_2.a(scene.uploadState, "monthly") ? "featured" : scene.featured : "pro";
		}
		return group;
	}
	
	public final String glyph() {
		String glyph;
		if (this instanceof BuiltInSticker) {
			BuiltInSticker builtIn = (BuiltInSticker) this;
			BuiltInStickerKind sticker = builtIn.sticker;
			MeshMessageHeader brand = builtIn.codedBrand;
			MeshMessageHeader sha = MeshMessageHeader.SHA;
			// The SHA brand has its own glyphs for GLOW and TIWAZ.
			glyph = brand == sha && sticker == BuiltInStickerKind.GLOW ? "\u16b9"
					: brand == sha && sticker == BuiltInStickerKind.TIWAZ ? "\u2191" : sticker.glyph;
		} else {
			if (!(this instanceof SceneSticker)) {
				throw new f_2(0);
			}
			glyph = ((SceneSticker) this).scene.title;
		}
		return glyph;
	}
	
	public final double weight() {
		double weight;
		if (this instanceof BuiltInSticker) {
			BuiltInStickerKind sticker = ((BuiltInSticker) this).sticker;
			// For example, a base weight of 2.0 with a factor of 1.5 gives 3.0.
			weight = sticker.baseWeight * sticker.weightFactor;
		} else {
			if (!(this instanceof SceneSticker)) {
				throw new f_2(0);
			}
			weight = 1.0d;
		}
		return weight;
	}
	
	public final PackKind tier() {
		PackKind tier;
		if (this instanceof BuiltInSticker) {
			// Built-ins are always the BASIC tier.
			tier = PackKind.BASIC;
		} else {
			if (!(this instanceof SceneSticker)) {
				throw new f_2(0);
			}
			tier = ((SceneSticker) this).scene.kind;
		}
		return tier;
	}
	
	public final MeshMessageHeader brand() {
		MeshMessageHeader brand;
		if (this instanceof BuiltInSticker) {
			brand = ((BuiltInSticker) this).codedBrand;
		} else {
			if (!(this instanceof SceneSticker)) {
				throw new f_2(0);
			}
			brand = ((SceneSticker) this).scene.brand;
		}
		return brand;
	}
	
	public final String toString() {
		return "StickerRef(" + this.brand().label + ":" + this.id() + ")";
	}
	
	/**
	 * Only id and brand count, so a built-in and a scene with the same id and brand are equal.
	 * Brands are compared by reference.
	 */
	public final boolean equals(Object obj) {
		if (obj instanceof StickerRef) {
			StickerRef otherSticker = (StickerRef) obj;
			if (j_2.a(otherSticker.id(), this.id()) && otherSticker.brand() == this.brand()) {
				return true;
			}
		}
		return false;
	}
	
	public final int hashCode() {
		return this.brand().hashCode() + (this.id().hashCode() * 31);
	}

	// ReplyBubble.packItem starts a sticker's phase from it; TimelineEffect draws a still sticker at it (its elapsed()).
	/** The time a sticker's animation starts from: its first frame (the files give no other value). */
	public final double initialPhase() {
		return 0.0d;
	}
}
