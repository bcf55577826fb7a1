package org.pelrador;

/** An input of a replacement that conflicts with another transaction. */
public final class Conflict {
    private final int vin;
    private final Txid txid;

    public Conflict(int vin, Txid txid) {
        this.vin = vin;
        this.txid = txid;
    }

    public final int getVin_pVg5ArA() {
        return vin;
    }

    public final Txid getTxid() {
        return txid;
    }
}
