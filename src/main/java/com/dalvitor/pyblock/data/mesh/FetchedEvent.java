/*
 * MeshCodec3 result holding one event string together with its request id and a last flag, with
 * equality, hashing and printing over all three.
 */
package com.dalvitor.pyblock.data.mesh;

import hashing.HashMix;
import intrinsics.NullChecks;
import strings.ComposeHelpers;

public final class FetchedEvent extends MeshCodec3 {
    /**
     * equals tolerates a null event through NullChecks.areEqual, but hashCode calls
     * event.hashCode(), so a null event makes hashing throw.
     */
    public final String event;
    public final long requestId;
    public final boolean last;

    public FetchedEvent(String event, long requestId, boolean last) {
        this.requestId = requestId;
        this.last = last;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchedEvent)) {
            return false;
        }
        FetchedEvent fetchedEvent = (FetchedEvent) obj;
        return this.requestId == fetchedEvent.requestId && this.last == fetchedEvent.last && NullChecks.areEqual(this.event, fetchedEvent.event);
    }

    @Override
    public final int hashCode() {
        // Multiplies the requestId hash by 31, combines it with last through HashMix.mixBoolean
        // and adds the event's hash.
        return this.event.hashCode() + HashMix.mixBoolean(Long.hashCode(this.requestId) * 31, 31, this.last);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.finish(new StringBuilder("Fetched(req=").append(this.requestId).append(", last=").append(this.last).append(", event="), this.event, ")");
    }
}
