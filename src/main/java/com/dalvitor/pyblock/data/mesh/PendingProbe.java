package com.dalvitor.pyblock.data.mesh;

/**
 * A DM-wrap route probe MeshRouter sent (pendingProbes, then pendingReplies): the probed peer, the
 * recipient it should reach, the proof expected back and when it was sent (seconds).
 */
public final class PendingProbe {
    public final String peerID;
    public final String recipient;
    public final byte[] expected;
    public final long time;

    public PendingProbe(String peerID, String recipient, byte[] expected, long time) {
        this.peerID = peerID;
        this.recipient = recipient;
        this.expected = expected;
        this.time = time;
    }
}
