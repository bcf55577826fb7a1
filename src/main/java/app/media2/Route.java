/*
 * Pairs a source string with a list of keys; equals compares source first, then keys.
 */
package app.media2;

import X3.j_2;

import java.util.List;

public final class Route extends PyBlockMediaUtils {
	public final String source;
	public final List keys;
	
	public Route(String str2, List list) {
		this.source = str2;
		this.keys = list;
	}
	
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Route)) {
			return false;
		}
		
		Route route = (Route) obj;
		if (!j_2.a(this.source, route.source)) {
			return false;
		}
		return j_2.a(this.keys, route.keys);
	}
	
	public final int hashCode() {
		// Source hash times 31 plus keys hash, so hashes of 2 and 5 give 67; a null field throws
		// NullPointerException here.
		return this.keys.hashCode() + (this.source.hashCode() * 31);
	}
	
	public final String toString() {
		return "Route(source=" + this.source + ", keys=" + this.keys + ")";
	}
}
