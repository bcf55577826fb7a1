/*
 * FlowException for noEligible; INSTANCE is shared, the constructor takes any message.
 */
package app.ixderex;

public final class NoEligible extends FlowException { public static final NoEligible INSTANCE = new NoEligible("noEligible"); public NoEligible(String m) { super(m); } }
