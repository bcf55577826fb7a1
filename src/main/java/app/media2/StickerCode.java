/*
 * Pairs a StickerRef with an animated flag; two codes are equal when their refs are equal by
 * StickerRef rules, same id() and brand(), and their flags match.
 */
package app.media2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class StickerCode {
	public final boolean animated;
	public final StickerRef id;
	
	public StickerCode(StickerRef id, boolean animated) {
		this.id = id;
		this.animated = animated;
	}
	
	
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof StickerCode)) {
			return false;
		}
		
		StickerCode stickerCode = (StickerCode) obj;
		if (!this.id.equals(stickerCode.id)) {
			return false;
		}
		
		if (this.animated != stickerCode.animated) {
			return false;
		}
		
		return true;
	}
	
	public final int hashCode() {
		// Boolean.hashCode gives 1231 for true and 1237 for false, so an id hashing to 10 with
		// animated true yields 310 + 1231 = 1541.
		return Boolean.hashCode(this.animated) + (this.id.hashCode() * 31);
	}
	
	public final String toString() {
		StringBuilder sb = new StringBuilder("StickerCode(id=");
		sb.append(this.id);
		sb.append(", animated=");
		return BlakeHelpers.appendBoolAndString(sb, this.animated, ")");
	}
}
