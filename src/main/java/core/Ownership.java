package core;

/**
 * Whose a payment is, in the order the chat shows it: MINE (sent), NOT_OURS (received), then
 * pending and failed; for a peer's invoice that this user issued (MessageBubble2), RECEIVED once
 * it was paid and SAYS_PAID while only the peer says so.
 */
public enum Ownership {
    MINE,
    NOT_OURS,
    PENDING,
    FAILED,
    RECEIVED,
    SAYS_PAID
}
