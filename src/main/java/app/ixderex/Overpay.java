/*
 * FlowException for overpay; INSTANCE is shared, the constructor takes any message.
 */
package app.ixderex;

public final class Overpay extends FlowException { public static final Overpay INSTANCE = new Overpay("overpay"); public Overpay(String m) { super(m); } }
