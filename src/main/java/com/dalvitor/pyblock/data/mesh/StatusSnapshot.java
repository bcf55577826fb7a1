/*
 * Immutable snapshot of status counters, the hops map, a PowerMode and background flags, compared,
 * hashed and printed over all nineteen fields. The full constructor takes every field; the masked
 * constructor lets callers pass only some and fills the rest with defaults.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Map;

public final class StatusSnapshot {
    public final int nearby;
    public final int direct;
    public final int heardToday;
    /**
     * hops is held by reference, so later changes to the passed map show through this snapshot.
     */
    public final Map hops;
    /**
     * relaysWaiting, relayBytes, links and rekeys can only be nonzero when built through the full
     * constructor.
     */
    public final int relaysWaiting;
    /**
     * relayBytes is an int while carryingBytes is a long, and only carryingBytes can be set
     * through the masked constructor.
     */
    public final int relayBytes;
    public final int links;
    public final int outbox;
    public final PowerMode scanMode;
    public final boolean background;
    public final boolean backgroundRunning;
    public final boolean autoStopped;
    public final long quietMs;
    public final int rekeys;
    public final int carrying;
    public final long carryingBytes;
    public final int pickedUp;
    public final int groupCarrying;
    public final int groupPeers;

    /**
     * Takes every field positionally; this order is also the one equals, hashCode and toString
     * walk, so a new field must be added in all four places.
     */
    public StatusSnapshot(int nearby, int direct, int heardToday, Map hops, int relaysWaiting, int relayBytes, int links, int outbox, PowerMode scanMode, boolean background, boolean backgroundRunning, boolean autoStopped, long quietMs, int rekeys, int carrying, long carryingBytes, int pickedUp, int groupCarrying, int groupPeers) {
        X3.j_2.f("hops", hops);
        X3.j_2.f("scanMode", scanMode);
        this.nearby = nearby;
        this.direct = direct;
        this.heardToday = heardToday;
        this.hops = hops;
        this.relaysWaiting = relaysWaiting;
        this.relayBytes = relayBytes;
        this.links = links;
        this.outbox = outbox;
        this.scanMode = scanMode;
        this.background = background;
        this.backgroundRunning = backgroundRunning;
        this.autoStopped = autoStopped;
        this.quietMs = quietMs;
        this.rekeys = rekeys;
        this.carrying = carrying;
        this.carryingBytes = carryingBytes;
        this.pickedUp = pickedUp;
        this.groupCarrying = groupCarrying;
        this.groupPeers = groupPeers;
    }

    /**
     * Each set mask bit replaces one argument with its default. Bits 1, 2, 4 zero nearby, direct
     * and heardToday. Bit 8 swaps hops for J3.v_2.b. Bit 128 zeroes outbox, and bit 256 forces
     * PowerMode.FOREGROUND. Bits 512, 1024 and 2048 clear background, backgroundRunning and
     * autoStopped. Bit 4096 zeroes quietMs. Bits 16384 through 262144 zero carrying,
     * carryingBytes, pickedUp, groupCarrying and groupPeers. relaysWaiting, relayBytes, links and
     * rekeys are always 0 here. Bits 16, 32, 64 and 8192 have no effect. Example: mask 3 zeroes
     * only nearby and direct.
     */
    public StatusSnapshot(int nearby, int direct, int heardToday, Map hops, int outbox, PowerMode scanMode, boolean background, boolean backgroundRunning, boolean autoStopped, long quietMs, int carrying, long carryingBytes, int pickedUp, int groupCarrying, int groupPeers, int mask) {
        // Example: mask 4352 (256+4096) keeps every count but forces scanMode to FOREGROUND and
        // quietMs to 0, while mask 0 passes every given argument through unchanged.
        this((mask & 1) != 0 ? 0 : nearby, (mask & 2) != 0 ? 0 : direct, (mask & 4) != 0 ? 0 : heardToday, (mask & 8) != 0 ? J3.v_2.b : hops, 0, 0, 0, (mask & 128) != 0 ? 0 : outbox, (mask & 256) != 0 ? PowerMode.FOREGROUND : scanMode, (mask & 512) != 0 ? false : background, (mask & 1024) != 0 ? false : backgroundRunning, (mask & 2048) != 0 ? false : autoStopped, (mask & 4096) != 0 ? 0L : quietMs, 0, (mask & 16384) != 0 ? 0 : carrying, (mask & 32768) != 0 ? 0L : carryingBytes, (mask & 65536) != 0 ? 0 : pickedUp, (mask & 131072) != 0 ? 0 : groupCarrying, (mask & 262144) != 0 ? 0 : groupPeers);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusSnapshot)) {
            return false;
        }
        StatusSnapshot statusSnapshot = (StatusSnapshot) obj;
        // All nineteen fields must match; scanMode is compared by reference, hops through X3.j_2.a
        // and the rest as primitives.
        return this.nearby == statusSnapshot.nearby && this.direct == statusSnapshot.direct && this.heardToday == statusSnapshot.heardToday && X3.j_2.a(this.hops, statusSnapshot.hops) && this.relaysWaiting == statusSnapshot.relaysWaiting && this.relayBytes == statusSnapshot.relayBytes && this.links == statusSnapshot.links && this.outbox == statusSnapshot.outbox && this.scanMode == statusSnapshot.scanMode && this.background == statusSnapshot.background && this.backgroundRunning == statusSnapshot.backgroundRunning && this.autoStopped == statusSnapshot.autoStopped && this.quietMs == statusSnapshot.quietMs && this.rekeys == statusSnapshot.rekeys && this.carrying == statusSnapshot.carrying && this.carryingBytes == statusSnapshot.carryingBytes && this.pickedUp == statusSnapshot.pickedUp && this.groupCarrying == statusSnapshot.groupCarrying && this.groupPeers == statusSnapshot.groupPeers;
    }

    @Override
    public final int hashCode() {
        // The hash starts from nearby times 31 and folds each later field in declaration order
        // with multiplier 31, adding groupPeers last without a final multiply.
        int hash = Integer.hashCode(this.nearby) * 31;
        hash = A.n_2.e(this.direct, hash, 31);
        // hops is folded in through Y4.a_2.c right after heardToday.
        hash = Y4.a_2.c(A.n_2.e(this.heardToday, hash, 31), 31, this.hops);
        hash = A.n_2.e(this.relaysWaiting, hash, 31);
        hash = A.n_2.e(this.relayBytes, hash, 31);
        hash = A.n_2.e(this.links, hash, 31);
        hash = A.n_2.e(this.outbox, hash, 31);
        // The three booleans and quietMs are folded through A.n_2.g and A.n_2.f right after
        // scanMode, matching their declaration order.
        hash = A.n_2.f(A.n_2.g(A.n_2.g(A.n_2.g((this.scanMode.hashCode() + hash) * 31, 31, this.background), 31, this.backgroundRunning), 31, this.autoStopped), 31, this.quietMs);
        hash = A.n_2.e(this.rekeys, hash, 31);
        // carryingBytes, a long, goes through A.n_2.f while the int counts use A.n_2.e.
        hash = A.n_2.f(A.n_2.e(this.carrying, hash, 31), 31, this.carryingBytes);
        hash = A.n_2.e(this.pickedUp, hash, 31);
        hash = A.n_2.e(this.groupCarrying, hash, 31);
        return Integer.hashCode(this.groupPeers) + hash;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declaration order, the same order the full
        // constructor takes.
        StringBuilder sb = new StringBuilder("StatusSnapshot(nearby=");
        sb.append(this.nearby);
        sb.append(", direct=");
        sb.append(this.direct);
        sb.append(", heardToday=");
        sb.append(this.heardToday);
        sb.append(", hops=");
        sb.append(this.hops);
        sb.append(", relaysWaiting=");
        sb.append(this.relaysWaiting);
        sb.append(", relayBytes=");
        sb.append(this.relayBytes);
        sb.append(", links=");
        sb.append(this.links);
        sb.append(", outbox=");
        sb.append(this.outbox);
        sb.append(", scanMode=");
        sb.append(this.scanMode);
        sb.append(", background=");
        sb.append(this.background);
        sb.append(", backgroundRunning=");
        sb.append(this.backgroundRunning);
        sb.append(", autoStopped=");
        sb.append(this.autoStopped);
        sb.append(", quietMs=");
        sb.append(this.quietMs);
        sb.append(", rekeys=");
        sb.append(this.rekeys);
        sb.append(", carrying=");
        sb.append(this.carrying);
        sb.append(", carryingBytes=");
        sb.append(this.carryingBytes);
        sb.append(", pickedUp=");
        sb.append(this.pickedUp);
        sb.append(", groupCarrying=");
        sb.append(this.groupCarrying);
        sb.append(", groupPeers=");
        return org.pelrador.a_2.b(sb, this.groupPeers, ")");
    }
}
