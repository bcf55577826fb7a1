/*
 * Immutable value holding a group id, token id, identity string and timestamp, with equality over
 * all four fields; SortComparator kind 0 orders these rows by at.
 */
package app.group;

import hashing.HashMix;
import runtime.Intrinsics;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class GroupJoinRow {
    public final String gid;
    public final String tokenId;
    public final String identity;
    public final long at;

    /**
     * All three strings must be non-null, which lets equals and hashCode use them without null
     * checks.
     */
    public GroupJoinRow(String gid, String tokenId, String identity, long at) {
        Intrinsics.checkNotNullParameter("gid", gid);
        Intrinsics.checkNotNullParameter("tokenId", tokenId);
        Intrinsics.checkNotNullParameter("identity", identity);
        this.gid = gid;
        this.tokenId = tokenId;
        this.identity = identity;
        this.at = at;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof GroupJoinRow)) return false;

        GroupJoinRow that = (GroupJoinRow) other;
        if (!Intrinsics.areEqual(this.gid, that.gid)) return false;
        if (!Intrinsics.areEqual(this.tokenId, that.tokenId)) return false;
        if (!Intrinsics.areEqual(this.identity, that.identity)) return false;
        return this.at == that.at;
    }

    @Override
    public final int hashCode() {
        // gid seeds the hash times 31, tokenId and identity are mixed in through
        // BlakeHelpers.hashMix, and at is added last via Long.hashCode, so rows that are equal by
        // equals hash alike.
        int result = this.gid.hashCode() * 31;
        result =
                BlakeHelpers.hashMix(result, 31, this.tokenId);
        result =
                BlakeHelpers.hashMix(result, 31, this.identity);
        return Long.hashCode(this.at) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupJoinRow(gid=");
        sb.append(this.gid);
        sb.append(", tokenId=");
        sb.append(this.tokenId);
        sb.append(", identity=");
        sb.append(this.identity);
        sb.append(", at=");
        return HashMix.appendLong(this.at, ")", sb);
    }
}
