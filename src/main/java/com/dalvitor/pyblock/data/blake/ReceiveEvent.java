/*
 * Value pair of an event id and a change in sats; equality needs both to match.
 */
package com.dalvitor.pyblock.data.blake;

import support.HashMix;

public final class ReceiveEvent {
    public final long id;
    public final long deltaSats;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiveEvent)) {
            return false;
        }
        ReceiveEvent receiveEvent = (ReceiveEvent) obj;
        return this.id == receiveEvent.id && this.deltaSats == receiveEvent.deltaSats;
    }

    public final int hashCode() {
        // Hash is the id hash times 31 plus the deltaSats hash, the same scheme as the other value
        // types here.
        return Long.hashCode(this.deltaSats) + (Long.hashCode(this.id) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ReceiveEvent(id=");
        sb.append(this.id);
        sb.append(", deltaSats=");
        return HashMix.appendLong(this.deltaSats, ")", sb);
    }

    public ReceiveEvent(long j, long j2) {
        this.id = j;
        this.deltaSats = j2;
    }
}
