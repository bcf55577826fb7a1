/*
 * FlowException for notSigned, shared through INSTANCE or built with another message.
 */
package app.ixderex;

public final class NotSigned extends FlowException { public static final NotSigned INSTANCE = new NotSigned("notSigned"); public NotSigned(String m) { super(m); } }
