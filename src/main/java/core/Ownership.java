package core;

/**
 * Whose a payment is, in the order the chat shows it: MINE (sent), NOT_OURS (received), then
 * pending and failed.
 */
public enum Ownership {
    MINE,
    NOT_OURS,
    PENDING,
    FAILED
}
