/*
 * FlowException for incompleteSelection; reuse INSTANCE or construct one with another message.
 */
package app.ixderex;

public final class IncompleteSelection extends FlowException { public static final IncompleteSelection INSTANCE = new IncompleteSelection("incompleteSelection"); public IncompleteSelection(String m) { super(m); } }
