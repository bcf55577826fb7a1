/*
 * Value object for a peer, a sats amount and an at number, compared field by field; toString
 * prints it as LnAsk.
 */
package app.dm;

import app.checks.Intrinsics;

public final class LightningAsk {
    public final String peer;
    public final long sats;
    public final long at;

    /**
     * Arguments come as sats, at, peer, unlike the field order; peer isn't null-checked, but
     * hashCode calls peer.hashCode().
     */
    public LightningAsk(long sats, long at, String peer) {
        this.peer = peer;
        this.sats = sats;
        this.at = at;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LightningAsk)) {
            return false;
        }
        LightningAsk lightningAsk = (LightningAsk) obj;
        return Intrinsics.areEqual(this.peer, lightningAsk.peer) && this.sats == lightningAsk.sats && this.at == lightningAsk.at;
    }

    @Override
    public int hashCode() {
        return (((this.peer.hashCode() * 31) + Long.hashCode(this.sats)) * 31) + Long.hashCode(this.at);
    }

    @Override
    public String toString() {
        return "LnAsk(peer=" + this.peer + ", sats=" + this.sats + ", at=" + this.at + ")";
    }
}
