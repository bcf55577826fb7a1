/*
 * Represents a lost-send outcome that carries a sat amount, with value equality on that amount
 * alone.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SendLost extends AddressCache {
    public final long sats;

    public SendLost(long sats) {
        this.sats = sats;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendLost)) {
            return false;
        }
        SendLost rhs = (SendLost) other;
        // Two instances are equal exactly when their `sats` match, and `hashCode` hashes the same
        // long, so equal objects hash alike.
        return sats == rhs.sats;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(sats);
    }

    @Override
    public final String toString() {
        // The text starts with the class name and field label, followed by what `A.n_2.j` appends
        // for the amount and the closing parenthesis.
        StringBuilder sb = new StringBuilder("SendLost(sats=");
        return A.n_2.j(sats, ")", sb);
    }
}
