/*
 * Value holder for a sats amount whose equality and hash depend only on that amount, so two
 * SendHeld(1000) are equal.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SendHeld extends ChatComponentsKt {
    public final long sats;

    public SendHeld(long sats) {
        this.sats = sats;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SendHeld)) return false;
        SendHeld sendHeld = (SendHeld) other;
        return this.sats == sendHeld.sats;
    }

    public final int hashCode() {
        return Long.hashCode(this.sats);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SendHeld(sats=");
        return A.n_2.j(this.sats, ")", sb);
    }
}
