/*
 * FlowException whose shared INSTANCE carries the message malformedOriginal; the constructor
 * allows others.
 */
package app.ixderex;

public final class MalformedOriginal extends FlowException { public static final MalformedOriginal INSTANCE = new MalformedOriginal("malformedOriginal"); public MalformedOriginal(String m) { super(m); } }
