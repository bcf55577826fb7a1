package app.zaldanix;

/**
 * What a round event tells the operator (GeboRounds.toStatus); GeboRounds.noticeFor turns each
 * into a notice by ordinal: FULL carries the number of people still wanted, CANCELLED and
 * REJECTED the reason.
 */
public enum ConnectionChange {
    FULL,
    CONFIRMED,
    SIGN,
    CANCELLED_SIGNED,
    SENT,
    CANCELLED,
    VOTE,
    REJECTED
}
