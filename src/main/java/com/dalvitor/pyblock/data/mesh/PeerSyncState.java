package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayDeque;

/**
 * One mesh peer's header-sync state, kept by ChainSync (MeshRuntime.headerSync) under the peer id.
 * Times are in seconds.
 */
public final class PeerSyncState {
    /** The peer announced header sync in its flags. */
    public boolean active;
    /** The tip height the peer reported last; null again after a request to it timed out. */
    public Long tipHeight;
    /** Neither a request to the peer nor a tip it reports is taken before this time. */
    public long retryAfter;
    /** The height last sent to the peer, and when. */
    public Long sentHeight;
    public Long sentAt;
    /** A batch that did not link on was fetched once more from this peer. */
    public boolean refetched;
    /** When the peer's own header requests arrived, oldest first. */
    public final ArrayDeque<Long> requestTimes = new ArrayDeque<>();
}
