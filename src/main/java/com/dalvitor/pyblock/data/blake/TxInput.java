package com.dalvitor.pyblock.data.blake;

/**
 * One input of a transaction body: the outpoint it spends (previous txid in internal byte order
 * and output index), its scriptSig and its sequence. The codec names the index value and the txid
 * prevOut; the other callers name them vout and prevTxid or txid.
 */
public final class TxInput {
    public final long vout;
    public final long value;
    public final long sequence;
    public final byte[] prevTxid;
    public final byte[] prevOut;
    public final byte[] txid;
    public final byte[] scriptSig;

    public TxInput(long vout, long sequence, byte[] prevTxid, byte[] scriptSig) {
        X3.j_2.f("prevTxid", prevTxid);
        X3.j_2.f("scriptSig", scriptSig);
        this.vout = vout;
        this.value = vout;
        this.sequence = sequence;
        this.prevTxid = prevTxid;
        this.prevOut = prevTxid;
        this.txid = prevTxid;
        this.scriptSig = scriptSig;
    }
}
