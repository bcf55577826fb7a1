/*
 * FlowException with a shared INSTANCE whose message is unexpectedInput, reusable anywhere.
 */
package app.ixderex;

public final class UnexpectedInput extends FlowException { public static final UnexpectedInput INSTANCE = new UnexpectedInput("unexpectedInput"); public UnexpectedInput(String m) { super(m); } }
