/*
 * Reports whether a map entry's timestamp collection is empty after timestamps older than a fixed
 * window are pruned, measured back from the now value captured at construction.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Map;
import session.keyset.HandshakeManager;

public final class ExpiryFilter implements W3.c_2 {
    public final int $r8$classId;
    public final HandshakeManager store;
    public final long now;

    public ExpiryFilter(HandshakeManager handshakeManager, long now, int classId) {
        super();
        this.$r8$classId = classId;
        this.store = handshakeManager;
        this.now = now;
    }

    @Override
    public final Object g(Object object) {
        // classId 0 uses a window of 60000 before now, and any other classId uses 1000. With now
        // 100000 and classId 0 the cutoff is 40000, and the result is true only if pruning leaves
        // the entry's value empty.
        switch (this.$r8$classId) {
            case 0: {
                Map.Entry entry = (Map.Entry) object;
                J3.k_2 timestamps = (J3.k_2)entry.getValue();
                long cutoff = this.now - 60000;
                HandshakeManager.pruneOldTimestamps(timestamps, cutoff);
                return ((J3.k_2)entry.getValue()).isEmpty();
            }
            default: {
                Map.Entry entry = (Map.Entry) object;
                J3.k_2 timestamps = (J3.k_2)entry.getValue();
                long cutoff = this.now - 1000;
                HandshakeManager.pruneOldTimestamps(timestamps, cutoff);
                return ((J3.k_2)entry.getValue()).isEmpty();
            }
        }
    }
}
