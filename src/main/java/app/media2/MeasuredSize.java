/*
 * Immutable value of a width, height and ms reading that compares, hashes and prints by all three
 * fields.
 */
package app.media2;

import A.HashMix;

public final class MeasuredSize extends ExecuteWrite implements VideoInfo {
	public final int width;
	public final int height;
	public final long ms;
	
	public MeasuredSize(int width, int height, long ms) {
		this.ms = ms;
		this.width = width;
		this.height = height;
	}
	
	
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The class is final, so only another MeasuredSize with the same ms, width and height
		// counts as equal.
		if (!(obj instanceof MeasuredSize)) {
			return false;
		}
		
		MeasuredSize measuredSize = (MeasuredSize) obj;
		if (this.ms != measuredSize.ms) {
			return false;
		}
		if (this.width != measuredSize.width) {
			return false;
		}
		if (this.height != measuredSize.height) {
			return false;
		}
		return true;
	}
	
	public final int hashCode() {
		return Integer.hashCode(this.height) + HashMix.combineInt(this.width, Long.hashCode(this.ms) * 31, 31);
	}
	
	public final String toString() {
		// Prints with an "Ok(" prefix and ms first: width 640, height 480 and ms 1200 give
		// "Ok(ms=1200, width=640, height=480)".
		StringBuilder sb = new StringBuilder("Ok(ms=");
		sb.append(this.ms);
		sb.append(", width=");
		sb.append(this.width);
		sb.append(", height=");
		sb.append(this.height);
		sb.append(")");
		return sb.toString();
	}
}
