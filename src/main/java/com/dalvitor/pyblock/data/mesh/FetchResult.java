/*
 * Immutable MeshCodec3 result carrying a request id, a since value and a list of keys, compared,
 * hashed and printed by all three fields.
 */
package com.dalvitor.pyblock.data.mesh;

import hashing.HashMix;
import java.util.ArrayList;

public final class FetchResult extends MeshCodec3 {
    public final long requestId;
    /**
     * Must not be null, because equals and hashCode call it directly; the list is stored as given.
     */
    public final ArrayList keys;
    public final long since;

    public FetchResult(long requestId, long since, ArrayList keys) {
        this.requestId = requestId;
        this.since = since;
        this.keys = keys;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchResult)) {
            return false;
        }
        FetchResult fetchResult = (FetchResult) obj;
        return this.requestId == fetchResult.requestId && this.since == fetchResult.since && this.keys.equals(fetchResult.keys);
    }

    @Override
    public final int hashCode() {
        // Multiplies the requestId hash by 31, folds in since through HashMix.mixLong, then adds
        // the list's hash, so equal results hash alike.
        return this.keys.hashCode() + HashMix.mixLong(Long.hashCode(this.requestId) * 31, 31, this.since);
    }

    @Override
    public final String toString() {
        return "Fetch(req=" + this.requestId + ", since=" + this.since + ", keys=" + this.keys + ")";
    }
}
