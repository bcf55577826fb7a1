/*
 * FlowException whose shared INSTANCE carries preFinalized; the constructor accepts other
 * messages.
 */
package app.ixderex;

public final class PreFinalized extends FlowException { public static final PreFinalized INSTANCE = new PreFinalized("preFinalized"); public PreFinalized(String m) { super(m); } }
