package com.dalvitor.pyblock.data.mesh;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The mesh's outbound transfers, per peer: queued and active sends, acked chunks, retry counts,
 * send windows, timers and open offers. MeshRuntime reads it for its status line (bytes still to
 * send, completed count), drops every map's entry for a departed peer, and resets it on a wipe.
 */
public final class MeshOutboundTransfers {
    public final MeshDispatch platform;
    /** Peer id to the payloads (byte[]) waiting to be sent. */
    public final HashMap queued = new HashMap();
    /** Peer id to (transfer id to payload being sent). */
    public final HashMap active = new HashMap();
    public final HashMap acks = new HashMap();
    public final HashMap retries = new HashMap();
    public final HashMap windows = new HashMap();
    public final HashMap timers = new HashMap();
    public final HashMap offers = new HashMap();
    /** The peers present at the last peer-list change. */
    public Set peers = Collections.emptySet();
    public int completed;

    public MeshOutboundTransfers(MeshDispatch platform) {
        this.platform = platform;
    }

    /** Bytes of the queued and active payloads. */
    public synchronized long pendingBytes() {
        long total = 0;
        for (Object payloads : queued.values()) {
            for (Object payload : (Collection) payloads) {
                total += ((byte[]) payload).length;
            }
        }
        for (Object sending : active.values()) {
            for (Object payload : ((Map) sending).values()) {
                total += ((byte[]) payload).length;
            }
        }
        return total;
    }

    public synchronized int completedCount() {
        return completed;
    }

    public synchronized void reset() {
        queued.clear();
        active.clear();
        acks.clear();
        retries.clear();
        windows.clear();
        timers.clear();
        offers.clear();
        peers = Collections.emptySet();
        completed = 0;
    }
}
