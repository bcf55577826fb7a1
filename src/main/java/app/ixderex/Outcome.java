/*
 * Four distinct shared Outcome values, first to fourth, each created once when the class loads.
 */
package app.ixderex;

public final class Outcome extends StartState {
    public static final Outcome first = new Outcome();
    public static final Outcome second = new Outcome();
    public static final Outcome third = new Outcome();
    public static final Outcome fourth = new Outcome();
}
