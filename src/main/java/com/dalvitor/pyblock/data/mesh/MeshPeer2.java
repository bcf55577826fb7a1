/*
 * Mutable state for one link: its frame queue, connect time, last attempt and seen times,
 * confirmed peerId, and a pending id that maintenance either clears or uses to replace another
 * link.
 */
package com.dalvitor.pyblock.data.mesh;

public final class MeshPeer2 {
    public long connectedAt;
    // Long.MIN_VALUE / 2 marks "never" without overflowing time differences.
    public long lastAttempt = -4611686018427387904L;
    public long lastSeen = -4611686018427387904L;
    public final FrameQueue peer;
    public String peerId;
    public String pendingId;

    public MeshPeer2(FrameQueue frameQueue, long j) {
        this.peer = frameQueue;
        this.connectedAt = j;
    }
}
