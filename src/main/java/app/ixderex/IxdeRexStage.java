package app.ixderex;

/**
 * Where one IxdeRex record stands (Record.stage), in the order a session passes through them:
 * the peer's consent, the sender's original, the receiver's proposal being built, awaited and
 * co-signed, the broadcast, settling until confirmed, and closed (Record.isOpen is every stage
 * but CLOSED).
 */
public enum IxdeRexStage {
    AWAITING_CONSENT,
    AWAITING_ORIGINAL,
    BUILDING,
    AWAITING_PROPOSAL,
    COSIGNING,
    BROADCASTING,
    SETTLING,
    CLOSED
}
