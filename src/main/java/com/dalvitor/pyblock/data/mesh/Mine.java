/*
 * Mine holds one request's id, address, amount, memo, expiry, phase, txid, the set of peers it was
 * announced to and the time of the last full announce, all in final fields. copy$default builds a
 * new Mine that always keeps the first five values and takes each of the last four from either the
 * original or the arguments, depending on the mask. equals and hashCode both cover all nine
 * fields, and toString prints them in declaration order.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Mine {
    public final String id;
    public final String address;
    public final long amount;
    public final String memo;
    public final long expiresAt;
    public final RequestPhase phase;
    /**
     * May be null: hashCode maps a null txid to 0 instead of calling txid.hashCode().
     */
    public final String txid;
    /**
     * The constructor stores the caller's set reference as is, so later changes to that set show
     * through this field and change equals and hashCode.
     */
    public final Set<String> announcedTo;
    public final long lastFullAnnounceMs;

    public Mine(String id, String address, long amount, String memo, long expiresAt, RequestPhase phase, String txid, Set<String> announcedTo, long lastFullAnnounceMs) {
        X3.j_2.f("id", id);
        X3.j_2.f("address", address);
        X3.j_2.f("phase", phase);
        X3.j_2.f("announcedTo", announcedTo);
        this.id = id;
        this.address = address;
        this.amount = amount;
        this.memo = memo;
        this.expiresAt = expiresAt;
        this.phase = phase;
        this.txid = txid;
        this.announcedTo = announcedTo;
        this.lastFullAnnounceMs = lastFullAnnounceMs;
    }

    /**
     * A set mask bit keeps the original value: 32 keeps phase, 64 txid, 128 announcedTo and 256
     * lastFullAnnounceMs, and other bits have no effect. For example, mask 96 (32 + 64) keeps
     * phase and txid and takes announcedTo and lastFullAnnounceMs from the arguments.
     */
    public static Mine copy$default(Mine mine, RequestPhase phase, String txid, LinkedHashSet announcedTo, long lastFullAnnounceMs, int mask) {
        String id = mine.id;
        String address = mine.address;
        long amount = mine.amount;
        String memo = mine.memo;
        long expiresAt = mine.expiresAt;
        RequestPhase newPhase = (mask & 32) != 0 ? mine.phase : phase;
        String newTxid = (mask & 64) != 0 ? mine.txid : txid;
        Set newAnnouncedTo = (mask & 128) != 0 ? mine.announcedTo : announcedTo;
        long newLastFullAnnounceMs = (mask & 256) != 0 ? mine.lastFullAnnounceMs : lastFullAnnounceMs;
        mine.getClass();
        X3.j_2.f("id", id);
        X3.j_2.f("address", address);
        X3.j_2.f("phase", newPhase);
        X3.j_2.f("announcedTo", newAnnouncedTo);
        return new Mine(id, address, amount, memo, expiresAt, newPhase, newTxid, newAnnouncedTo, newLastFullAnnounceMs);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mine)) {
            return false;
        }
        Mine mine = (Mine) obj;
        // phase is compared with ==, by reference, while the other object fields go through
        // X3.j_2.a.
        return X3.j_2.a(this.id, mine.id) && X3.j_2.a(this.address, mine.address) && this.amount == mine.amount && X3.j_2.a(this.memo, mine.memo) && this.expiresAt == mine.expiresAt && this.phase == mine.phase && X3.j_2.a(this.txid, mine.txid) && X3.j_2.a(this.announcedTo, mine.announcedTo) && this.lastFullAnnounceMs == mine.lastFullAnnounceMs;
    }

    @Override
    public final int hashCode() {
        int hash = (this.phase.hashCode() + A.n_2.f(BlakeHelpers.hashMix(A.n_2.f(BlakeHelpers.hashMix(this.id.hashCode() * 31, 31, this.address), 31, this.amount), 31, this.memo), 31, this.expiresAt)) * 31;
        String txid = this.txid;
        // The fields fold in with a multiplier of 31 in declaration order, so reordering these
        // terms changes every hash value.
        return Long.hashCode(this.lastFullAnnounceMs) + ((this.announcedTo.hashCode() + ((hash + (txid == null ? 0 : txid.hashCode())) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Mine(id=");
        sb.append(this.id);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", amt=");
        sb.append(this.amount);
        sb.append(", memo=");
        sb.append(this.memo);
        sb.append(", exp=");
        sb.append(this.expiresAt);
        sb.append(", phase=");
        sb.append(this.phase);
        sb.append(", txid=");
        sb.append(this.txid);
        sb.append(", announcedTo=");
        sb.append(this.announcedTo);
        sb.append(", lastFullAnnounceMs=");
        return A.n_2.j(this.lastFullAnnounceMs, ")", sb);
    }
}
