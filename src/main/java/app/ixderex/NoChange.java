/*
 * Shared FlowException for noChange via INSTANCE; new instances may carry any message.
 */
package app.ixderex;

public final class NoChange extends FlowException { public static final NoChange INSTANCE = new NoChange("noChange"); public NoChange(String m) { super(m); } }
