package app.payment;

/** Where a payment request came from: a chat message or a scanned code. */
public enum DecodeException {
    CHAT,
    SCAN
}
