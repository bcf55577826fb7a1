/*
 * MaxReducer describing keys, a byte count and a source; equals and hashCode both cover all three
 * fields.
 */
package app.media2;

import A.HashMix;

import Y4.ComposeHelpers;

import java.util.ArrayList;

public final class NeedsModels extends MaxReducer {
	public final ArrayList keys;
	public final String source;
	public final long bytes;
	
	/**
	 * Arguments come as bytes, source, then keys, which differs from the field and toString order,
	 * so callers must pass them in this order.
	 */
	public NeedsModels(long bytes, String str, ArrayList arrayList) {
		this.keys = arrayList;
		this.bytes = bytes;
		this.source = str;
	}
	
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof NeedsModels)) {
			return false;
		}
		NeedsModels needs = (NeedsModels) obj;
		// Calls equals directly on keys and source, so a null in either field throws
		// NullPointerException here and in hashCode.
		if (!this.keys.equals(needs.keys)) {
			return false;
		}
		if (this.bytes != needs.bytes) {
			return false;
		}
		if (!this.source.equals(needs.source)) {
			return false;
		}
		return true;
	}
	
	public final int hashCode() {
		return this.source.hashCode() + HashMix.combineLong(this.keys.hashCode() * 31, 31, this.bytes);
	}
	
	public final String toString() {
		StringBuilder sb = new StringBuilder("NeedsModels(keys=");
		sb.append(this.keys);
		sb.append(", bytes=");
		sb.append(this.bytes);
		sb.append(", source=");
		return ComposeHelpers.appendWrapped(sb, this.source, ")");
	}
}
