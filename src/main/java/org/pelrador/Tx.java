/*
 * Holds an immutable snapshot of a transaction as an Esplora server reports it: id, version,
 * locktime, size, weight, fee and status. All fields are set once in the constructor and exposed
 * only through getters.
 */
package org.pelrador;

/** A transaction as an Esplora server describes it. */
public final class Tx {
    private final Txid txid;
    private final int version;
    private final int locktime;
    private final long size;
    /**
     * Weight is measured in weight units, where each non-witness byte counts four and each witness
     * byte counts one.
     */
    private final long weight;
    private final long fee;
    /**
     * The status is kept exactly as the server reported it.
     */
    private final TxStatus status;

    public Tx(Txid txid, int version, int locktime, long size, long weight, long fee, TxStatus status, Object $constructor_marker) {
        // The constructor checks none of its values and stores each one as given.
        this.txid = txid;
        this.version = version;
        this.locktime = locktime;
        this.size = size;
        this.weight = weight;
        this.fee = fee;
        this.status = status;
    }

    public final Txid getTxid() {
        return txid;
    }

    public final int getVersion() {
        return version;
    }

    public final int getLocktime_pVg5ArA() {
        return locktime;
    }

    public final long getSize_s_VKNKU() {
        return size;
    }

    public final long getWeight_s_VKNKU() {
        return weight;
    }

    public final long getFee_s_VKNKU() {
        return fee;
    }

    public final TxStatus getStatus() {
        return status;
    }
}
