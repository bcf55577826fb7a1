package app.payment;

/** What to do with a payment request of some chain: pay it, ask first, or refuse it. */
public enum ComposeUtils {
    PAY,
    ASK,
    REFUSE
}
