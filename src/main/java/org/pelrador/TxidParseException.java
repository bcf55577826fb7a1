package org.pelrador;

/**
 * Errors from parsing a txid. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class TxidParseException extends Exception {
    TxidParseException() {
    }

    public static final class InvalidTxid extends TxidParseException {
        private final String txid;

        public InvalidTxid(String txid) {
            this.txid = txid;
        }

        public final String getTxid() {
            return txid;
        }

        @Override
        public String getMessage() {
            return "txid=" + txid;
        }
    }
}
