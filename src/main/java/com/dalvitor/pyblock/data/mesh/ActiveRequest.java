package com.dalvitor.pyblock.data.mesh;

/**
 * The one header request ChainSync has out at a time: which peer it went to, the first height and
 * the count asked for, when it was sent (seconds) and whether it re-fetches after a failed link.
 */
public final class ActiveRequest {
    public final String peerId;
    public final long startHeight;
    public final int count;
    public final long sentAt;
    public final boolean refetch;

    public ActiveRequest(String peerId, long startHeight, int count, long sentAt, boolean refetch) {
        this.peerId = peerId;
        this.startHeight = startHeight;
        this.count = count;
        this.sentAt = sentAt;
        this.refetch = refetch;
    }
}
