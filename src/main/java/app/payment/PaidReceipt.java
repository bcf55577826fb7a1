package app.payment;

/** The "paid" receipt DirectMessenger sends after a payment: the link parsePaidMessage/parsePaidRequest read back. */
public final class PaidReceipt {
    public final long ts;
    public final String txid;
    public final String from;
    public final String chain;

    public PaidReceipt(long ts, String txid, String from, String chain) {
        this.ts = ts;
        this.txid = txid;
        this.from = from;
        this.chain = chain;
    }

    /** pyblock:paid?txid=…&from=…&c=…&ts=… (the sender's payment code in from, the chain in c). */
    public final String encode() {
        return "pyblock:paid?txid=" + txid + "&from=" + from + "&c=" + chain + "&ts=" + ts;
    }
}
