/*
 * An immutable retry record for one serialized event: the event text, a backup flag, the time it
 * is due and how many tries have been made. Equality, hashing and toString cover those four fields
 * only. The json field, built from Z3.a_2.C over an ActionRunner on this entry, is left out of all
 * three.
 */
package app.dm;

import X3.Intrinsics;
import app.util.HashMix;

public final class RetryEntry {

    public final String event;

    public final boolean backup;

    public final long dueAt;

    public final int tries;

    public final I3.p_2 json;

    public RetryEntry(int tries, String event, long dueAt, boolean backup) {
        this.event = event;
        this.backup = backup;
        this.dueAt = dueAt;
        this.tries = tries;
        this.json = Z3.a_2.C(new ActionRunner(1, this));
    }

    /**
     * event and backup always come from source, and dueAt always comes from the argument. When bit
     * 8 of mask is set, the tries argument is ignored for source.tries. For example, copy(src,
     * 500, 3, 8) keeps src.tries, and copy(src, 500, 3, 0) sets it to 3.
     */
    public static RetryEntry copy(RetryEntry source, long dueAt, int tries, int mask) {
        if ((mask & 8) != 0) {
            tries = source.tries;
        }
        String event = source.event;
        return new RetryEntry(tries, event, dueAt, source.backup);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RetryEntry)) return false;
        RetryEntry entry = (RetryEntry) other;
        if (!Intrinsics.areEqual(this.event, entry.event)) return false;
        if (this.backup != entry.backup) return false;
        if (this.dueAt != entry.dueAt) return false;
        return this.tries == entry.tries;
    }

    @Override
    public final int hashCode() {
        // Starts from event's hash times 31, mixes in backup and then dueAt, and adds the hash of
        // tries last.
        return Integer.hashCode(this.tries)
                + HashMix.mixLong(
                        HashMix.mixBoolean(this.event.hashCode() * 31, 31, this.backup),
                        31,
                        this.dueAt);
    }

    @Override
    public final String toString() {
        return "Entry(event=" + this.event + ", backup=" + this.backup + ", dueAt=" + this.dueAt + ", tries=" + this.tries + ")";
    }
}
