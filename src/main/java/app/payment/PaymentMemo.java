package app.payment;

/**
 * The "paid" memo a payer sends after a payment (DirectMessenger's receipt, ScreenContent's kind 13): the
 * pyblock:paid link PaymentUris.parsePaidMessage and PyblockUtils.parsePaidRequest read back.
 */
public final class PaymentMemo {
    public final long amount;
    public final String txid;
    public final String from;
    public final String chain;

    public PaymentMemo(long amount, String txid, String from, String chain) {
        this.amount = amount;
        this.txid = txid;
        this.from = from;
        this.chain = chain;
    }

    /** pyblock:paid?txid=…&amount=…&c=… and &from=… when the sender is known. */
    public final String encode() {
        String memo = "pyblock:paid?txid=" + txid + "&amount=" + amount + "&c=" + chain;
        return from == null ? memo : memo + "&from=" + from;
    }
}
