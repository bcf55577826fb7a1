/*
 * Holds the amount of one received payment, and compares events by that amount alone.
 */
package com.dalvitor.pyblock.ui.blake;

import support.HashMix;

/** Slot event for an incoming payment of sats. Equal amounts compare equal. */
public final class ReceivedAmount extends ChatComponentsKt {
    public final long sats;

    public ReceivedAmount(long sats) {
        this.sats = sats;
    }

    public final boolean equals(Object other) {
        // Two separate events carrying the same sats are equal, so a pair of identical payments
        // counts as one in a set.
        return this == other || (other instanceof ReceivedAmount && this.sats == ((ReceivedAmount) other).sats);
    }

    public final int hashCode() {
        // Equal amounts give equal hashes, matching equals; for example, 5 sats hashes to 5.
        return Long.hashCode(this.sats);
    }

    public final String toString() {
        return HashMix.appendLong(this.sats, ")", new StringBuilder("ReceivedAmount(sats="));
    }
}
