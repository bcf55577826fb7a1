package com.dalvitor.pyblock.data.mesh;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The mesh's inbound transfers: offers and received chunks per peer, the transfers under way and
 * how many completed. MeshRuntime reads it for its status line (active count, bytes held,
 * completed), drops a departed peer's offers and chunks, and resets it on a wipe.
 */
public final class MeshInboundTransfers {
    public final MeshDispatch platform;
    /** Transfer id to the peer sending it, while under way. */
    public final HashMap active = new HashMap();
    /** Peer id to (transfer id to offered size in bytes). */
    public final HashMap offers = new HashMap();
    /** Peer id to (transfer id to the chunks received so far, by index). */
    public final HashMap chunks = new HashMap();
    /** The peers present at the last peer-list change. */
    public Set peers = Collections.emptySet();
    public int completed;

    public MeshInboundTransfers(MeshDispatch platform) {
        this.platform = platform;
    }

    /** Bytes held in received chunks of transfers not yet complete. */
    public synchronized long pendingBytes() {
        long total = 0;
        for (Object perPeer : chunks.values()) {
            for (Object received : ((Map) perPeer).values()) {
                for (Object chunk : ((Map) received).values()) {
                    total += ((byte[]) chunk).length;
                }
            }
        }
        return total;
    }

    public synchronized void reset() {
        active.clear();
        offers.clear();
        chunks.clear();
        peers = Collections.emptySet();
        completed = 0;
    }
}
