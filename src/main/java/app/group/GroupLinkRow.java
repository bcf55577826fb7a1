/*
 * Immutable value describing one group link by token id: group, link text, expiry, use and max-use
 * counts, auto and revoked flags and a waiting count, with equality and hashing over all nine
 * fields. SortComparator kind 1 orders these rows by expires.
 */
package app.group;

import hashing.HashMix;
import runtime.Intrinsics;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class GroupLinkRow {
    public final String tokenId;
    public final String gid;
    public final String link;
    public final long expires;
    public final int uses;
    public final int maxUses;
    public final boolean auto;
    public final boolean revoked;
    public final int waiting;

    /**
     * Only the three strings are null-checked; the numeric fields are stored without range checks,
     * so any uses, maxUses or waiting value is kept as given.
     */
    public GroupLinkRow(String tokenId, String gid, String link, long expires, int uses, int maxUses, boolean auto, boolean revoked, int waiting) {
        Intrinsics.checkNotNullParameter("tokenId", tokenId);
        Intrinsics.checkNotNullParameter("gid", gid);
        Intrinsics.checkNotNullParameter("link", link);
        this.tokenId = tokenId;
        this.gid = gid;
        this.link = link;
        this.expires = expires;
        this.uses = uses;
        this.maxUses = maxUses;
        this.auto = auto;
        this.revoked = revoked;
        this.waiting = waiting;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof GroupLinkRow)) return false;

        GroupLinkRow that = (GroupLinkRow) other;
        if (!Intrinsics.areEqual(this.tokenId, that.tokenId)) return false;
        if (!Intrinsics.areEqual(this.gid, that.gid)) return false;
        if (!Intrinsics.areEqual(this.link, that.link)) return false;
        // Every field takes part in equality, so two rows for the same token differ as soon as
        // uses or waiting changes.
        if (this.expires != that.expires) return false;
        if (this.uses != that.uses) return false;
        if (this.maxUses != that.maxUses) return false;
        if (this.auto != that.auto) return false;
        if (this.revoked != that.revoked) return false;
        return this.waiting == that.waiting;
    }

    @Override
    public final int hashCode() {
        int result = this.tokenId.hashCode() * 31;
        result =
                BlakeHelpers.hashMix(result, 31, this.gid);
        result =
                BlakeHelpers.hashMix(result, 31, this.link);
        result =
                HashMix.combineLong(result, 31, this.expires);
        // combineInt takes the value first and the running hash second, unlike combineLong and
        // combineBoolean, which take the hash first; keep that order when adding fields.
        result = HashMix.combineInt(this.uses, result, 31);
        // maxUses is mixed in before auto within one expression, so the fields enter the hash in
        // declaration order.
        result = HashMix.combineBoolean(HashMix.combineInt(this.maxUses, result, 31), 31, this.auto);
        result = HashMix.combineBoolean(result, 31, this.revoked);
        return Integer.hashCode(this.waiting) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupLinkRow(tokenId=");
        sb.append(this.tokenId);
        sb.append(", gid=");
        sb.append(this.gid);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(", expires=");
        sb.append(this.expires);
        sb.append(", uses=");
        sb.append(this.uses);
        sb.append(", maxUses=");
        sb.append(this.maxUses);
        sb.append(", auto=");
        sb.append(this.auto);
        sb.append(", revoked=");
        sb.append(this.revoked);
        sb.append(", waiting=");
        return org.pelrador.a_2.b(sb, this.waiting, ")");
    }
}
