/*
 * FlowException whose shared INSTANCE carries originalNotSigned; the constructor accepts other
 * messages.
 */
package app.ixderex;

public final class OriginalNotSigned extends FlowException { public static final OriginalNotSigned INSTANCE = new OriginalNotSigned("originalNotSigned"); public OriginalNotSigned(String m) { super(m); } }
