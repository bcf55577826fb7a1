/*
 * FlowException whose shared INSTANCE carries witnessMismatch; the constructor accepts other
 * messages.
 */
package app.ixderex;

public final class WitnessMismatch extends FlowException { public static final WitnessMismatch INSTANCE = new WitnessMismatch("witnessMismatch"); public WitnessMismatch(String m) { super(m); } }
