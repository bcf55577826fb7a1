/*
 * Shared FlowException for peerOutdated via INSTANCE; new instances may carry other messages.
 */
package app.ixderex;

public final class PeerOutdated extends FlowException { public static final PeerOutdated INSTANCE = new PeerOutdated("peerOutdated"); public PeerOutdated(String m) { super(m); } }
