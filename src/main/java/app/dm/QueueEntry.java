/*
 * Immutable record of one queue item, holding two ids, the event text, the time it was queued and
 * two status flags. Equality and hashing cover all six fields, and copies change only the flags.
 */
package app.dm;

public final class QueueEntry {
    public final String wrapId;
    public final long queuedAt;
    public final String rumorId;
    public final String event;
    public final boolean inFlight;
    public final boolean meshed;

    /**
     * Builds a new entry that keeps the ids, event and queue time. inFlight always comes from the
     * argument, and meshed comes from the argument unless bit 32 of the mask is set. Example: a
     * mask of 32 keeps the old meshed value, while a mask of 0 takes the passed one.
     */
    public static QueueEntry copy$default(QueueEntry queueEntry, boolean inFlight, boolean meshed, int i) {
        boolean z2 = (i & 32) != 0 ? queueEntry.meshed : meshed;
        String wrapId = queueEntry.wrapId;
        X3.j_2.f("wrapId", wrapId);
        String rumorId = queueEntry.rumorId;
        X3.j_2.f("rumorId", rumorId);
        String event = queueEntry.event;
        X3.j_2.f("event", event);
        return new QueueEntry(wrapId, rumorId, event, queueEntry.queuedAt, inFlight, z2);
    }

    public final String getRumorId() {
        return this.rumorId;
    }

    public final boolean getMeshed() {
        return this.meshed;
    }

    /**
     * The argument order differs from the field order: queuedAt comes after event here, so
     * positional calls must follow this signature.
     */
    public QueueEntry(String wrapId, String rumorId, String event, long queuedAt, boolean inFlight, boolean meshed) {
        X3.j_2.f("wrapId", wrapId);
        X3.j_2.f("rumorId", rumorId);
        X3.j_2.f("event", event);
        this.wrapId = wrapId;
        this.rumorId = rumorId;
        this.event = event;
        this.queuedAt = queuedAt;
        this.inFlight = inFlight;
        this.meshed = meshed;
    }

    @Override
    public final String toString() {
        return "Entry(wrapId=" + this.wrapId + ", rumorId=" + this.rumorId + ", event=" + this.event + ", queuedAt=" + this.queuedAt + ", inFlight=" + this.inFlight + ", meshed=" + this.meshed + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the six fields in declaration-agnostic order with a multiplier of 31, using the
        // same fields equals compares, so equal entries hash alike.
        int result = this.wrapId.hashCode();
        return (((((((((result * 31) + this.rumorId.hashCode()) * 31) + this.event.hashCode()) * 31) + Long.hashCode(this.queuedAt)) * 31) + Boolean.hashCode(this.inFlight)) * 31) + Boolean.hashCode(this.meshed);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueueEntry)) {
            return false;
        }
        QueueEntry queueEntry = (QueueEntry) other;
        if (!X3.j_2.a(this.wrapId, queueEntry.wrapId) || !X3.j_2.a(this.rumorId, queueEntry.rumorId) || !X3.j_2.a(this.event, queueEntry.event) || this.queuedAt != queueEntry.queuedAt || this.inFlight != queueEntry.inFlight || this.meshed != queueEntry.meshed) {
            return false;
        }
        return true;
    }
}
