/*
 * MaxReducer wrapping a list of options; equality and hash come from that list alone.
 */
package app.media2;

import X3.j_2;

import java.util.List;

public final class NeedsSource extends MaxReducer {
	public final List options;
	
	public NeedsSource(List options) {
		this.options = options;
	}
	
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof NeedsSource)) {
			return false;
		}
		
		NeedsSource needsSource = (NeedsSource) obj;
		return j_2.a(this.options, needsSource.options);
	}
	
	public final int hashCode() {
		// Delegates to the list's own hashCode, so a null options list throws here even though
		// equals goes through j_2.a.
		return this.options.hashCode();
	}
	
	public final String toString() {
		return "NeedsSource(options=" + this.options + ")";
	}
}
