/*
 * Immutable bundle of a running flag plus lists of threads, invites, rows and asked entries and
 * maps of info and links. Equality compares each collection through Intrinsics.areEqual, and
 * hashing folds them in with the HashMix and ComposeHelpers mixers.
 */
package app.group;

import collections.EmptyList;
import collections.EmptyMap;
import compose.ComposeHelpers;
import hashing.HashMix;
import runtime.Intrinsics;

import java.util.List;
import java.util.Map;

public final class GroupSnapshot {
    public final boolean running;
    public final List threads;
    public final List invites;
    public final Map info;
    public final List rows;
    public final Map links;
    public final List asked;

    /**
     * Default snapshot: not running, with the shared EmptyList and EmptyMap instances for every
     * collection.
     */
    public GroupSnapshot() {
        this(
                false, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyMap.INSTANCE, EmptyList.INSTANCE, EmptyMap.INSTANCE, EmptyList.INSTANCE);
    }

    /**
     * All six collections must be non-null; they are stored as passed, so a caller that later
     * changes a mutable list or map changes what this snapshot holds too.
     */
    public GroupSnapshot(boolean running, List threads, List invites, Map info, List rows, Map links, List asked) {
        Intrinsics.checkNotNullParameter("threads", threads);
        Intrinsics.checkNotNullParameter("invites", invites);
        Intrinsics.checkNotNullParameter("info", info);
        Intrinsics.checkNotNullParameter("rows", rows);
        Intrinsics.checkNotNullParameter("links", links);
        Intrinsics.checkNotNullParameter("asked", asked);
        this.running = running;
        this.threads = threads;
        this.invites = invites;
        this.info = info;
        this.rows = rows;
        this.links = links;
        this.asked = asked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof GroupSnapshot)) return false;

        GroupSnapshot that = (GroupSnapshot) other;
        if (this.running != that.running) return false;
        if (!Intrinsics.areEqual(this.threads, that.threads)) return false;
        if (!Intrinsics.areEqual(this.invites, that.invites)) return false;
        if (!Intrinsics.areEqual(this.info, that.info)) return false;
        if (!Intrinsics.areEqual(this.rows, that.rows)) return false;
        if (!Intrinsics.areEqual(this.links, that.links)) return false;
        return Intrinsics.areEqual(this.asked, that.asked);
    }

    @Override
    public final int hashCode() {
        // Lists go through HashMix.combineList and maps through ComposeHelpers.hashCombine, each
        // with multiplier 31; asked is added last without one.
        int result = Boolean.hashCode(this.running) * 31;
        result =
                HashMix.combineList(this.threads, result, 31);
        result =
                HashMix.combineList(this.invites, result, 31);
        result = ComposeHelpers.hashCombine(result, 31, this.info);
        result =
                HashMix.combineList(this.rows, result, 31);
        result = ComposeHelpers.hashCombine(result, 31, this.links);
        return result + this.asked.hashCode();
    }

    @Override
    public final String toString() {
        // The printed name is Snap rather than the class name.
        StringBuilder sb = new StringBuilder("Snap(running=");
        sb.append(running);
        sb.append(", threads=");
        sb.append(threads);
        sb.append(", invites=");
        sb.append(invites);
        sb.append(", info=");
        sb.append(info);
        sb.append(", rows=");
        sb.append(rows);
        sb.append(", links=");
        sb.append(links);
        sb.append(", asked=");
        sb.append(asked);
        sb.append(")");
        return sb.toString();
    }
}
