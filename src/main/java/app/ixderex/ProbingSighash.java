/*
 * FlowException with a shared INSTANCE whose message is probingSighash, reusable anywhere.
 */
package app.ixderex;

public final class ProbingSighash extends FlowException { public static final ProbingSighash INSTANCE = new ProbingSighash("probingSighash"); public ProbingSighash(String m) { super(m); } }
