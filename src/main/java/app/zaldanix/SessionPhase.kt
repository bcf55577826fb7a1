package app.zaldanix

/**
 * The phase of one pool session, in round order: joining, open (waiting for peers), voting on the
 * roster, closing (outputs handed in), signing, broadcast, then one of the three ends. GeboRounds
 * maps phases by ordinal, so the order is part of the contract.
 */
enum class SessionPhase {
    JOINING,
    OPEN,
    VOTING,
    CLOSING,
    SIGNING,
    BROADCAST,
    CONFIRMED,
    ABORTED,
    REJECTED,
}
