/*
 * Holds a received group invite as an immutable value: group id hex, name, creator details, epoch,
 * member count, time, raw payload and a session fingerprint. equals() compares each of the nine
 * fields in turn. hashCode() folds the same fields with a multiplier of 31. toString() prints the
 * payload bytes as a list of numbers.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import hashing.HashMix;

import java.util.Arrays;
import java.util.Objects;

public final class PendingInvite {
    public final String groupIdHex;

    public final String name;

    public final String creatorNickname;

    public final String creatorFingerprint;

    public final long epoch;

    public final int memberCount;

    public final long at;

    public final byte[] payload;

    public final String sessionFingerprint;

    public PendingInvite(String groupIdHex, String name, String creatorNickname, String creatorFingerprint, long epoch, int memberCount, long at, byte[] payload, String sessionFingerprint) {
        this.groupIdHex = groupIdHex;
        this.name = name;
        this.creatorNickname = creatorNickname;
        this.creatorFingerprint = creatorFingerprint;
        this.epoch = epoch;
        this.memberCount = memberCount;
        this.at = at;
        this.payload = payload;
        this.sessionFingerprint = sessionFingerprint;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingInvite)) {
            return false;
        }
        PendingInvite pendingInvite = (PendingInvite) other;
        if (!Objects.equals(this.groupIdHex, pendingInvite.groupIdHex)) {
            return false;
        }
        if (!Objects.equals(this.name, pendingInvite.name)) {
            return false;
        }
        if (!Objects.equals(this.creatorNickname, pendingInvite.creatorNickname)) {
            return false;
        }
        if (!Objects.equals(this.creatorFingerprint, pendingInvite.creatorFingerprint)) {
            return false;
        }
        if (this.epoch != pendingInvite.epoch) {
            return false;
        }
        if (this.memberCount != pendingInvite.memberCount) {
            return false;
        }
        if (this.at != pendingInvite.at) {
            return false;
        }
        if (!Objects.equals(this.payload, pendingInvite.payload)) {
            return false;
        }
        return Objects.equals(this.sessionFingerprint, pendingInvite.sessionFingerprint);
    }

    public int hashCode() {
        // Calls hashCode() directly on groupIdHex and sessionFingerprint, so both must be
        // non-null. The payload is hashed by its contents.
        return ((HashMix.mixLong(HashMix.mixInt(this.memberCount, HashMix.mixLong(BlakeHelpers.hashMix(BlakeHelpers.hashMix(BlakeHelpers.hashMix(this.groupIdHex.hashCode() * 31, 31, this.name), 31, this.creatorNickname), 31, this.creatorFingerprint), 31, this.epoch), 31), 31, this.at) + Arrays.hashCode(this.payload)) * 31) + this.sessionFingerprint.hashCode();
    }

    public String toString() {
        return "PendingInvite(groupIdHex=" + this.groupIdHex + ", name=" + this.name + ", creatorNickname=" + this.creatorNickname + ", creatorFingerprint=" + this.creatorFingerprint + ", epoch=" + this.epoch + ", memberCount=" + this.memberCount + ", at=" + this.at + ", payload=" + Arrays.toString(this.payload) + ", sessionFingerprint=" + this.sessionFingerprint + ")";
    }
}
