/*
 * A message that carries one transaction id string in txid. Two instances are equal only when both
 * are Broadcast and their txid values match, and hashCode and toString depend on txid alone, e.g.
 * Broadcast(txid=ab12).
 */
package app.ixderex;

public final class Broadcast extends IxdeRexMessage {
    public final String txid;

    public Broadcast(String txid) {
        this.txid = txid;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Broadcast)) {
            return false;
        }
        if (!X3.j_2.a(this.txid, ((Broadcast) o).txid)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.txid.hashCode();
    }

    @Override
    public final String toString() {
        return Y4.a_2.q(new StringBuilder("Broadcast(txid="), this.txid, ")");
    }
}
