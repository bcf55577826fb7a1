/*
 * Two distinct NostrEvents instances with no fields of their own, told apart only by reference.
 */
package app.dm;

public final class SentinelStates extends NostrEvents {
    public static final SentinelStates first = new SentinelStates();
    public static final SentinelStates second = new SentinelStates();
}
