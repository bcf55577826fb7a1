/*
 * FlowException for prevTxMissing, shared through INSTANCE or built with another message.
 */
package app.ixderex;

public final class PrevTxMissing extends FlowException { public static final PrevTxMissing INSTANCE = new PrevTxMissing("prevTxMissing"); public PrevTxMissing(String m) { super(m); } }
