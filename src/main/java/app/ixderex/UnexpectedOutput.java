/*
 * FlowException for unexpectedOutput; INSTANCE is shared, the constructor takes any message.
 */
package app.ixderex;

public final class UnexpectedOutput extends FlowException { public static final UnexpectedOutput INSTANCE = new UnexpectedOutput("unexpectedOutput"); public UnexpectedOutput(String m) { super(m); } }
