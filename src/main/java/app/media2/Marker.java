/*
 * Two shared Marker instances, empty and unknown, built once when the class loads.
 */
package app.media2;

public final class Marker extends MaxReducer {
	public static final Marker empty;
	public static final Marker unknown;
	
	static {
		empty = new Marker();
		unknown = new Marker();
	}
}
