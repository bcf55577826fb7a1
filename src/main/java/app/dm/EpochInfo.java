package app.dm;

/**
 * What DmStore.chooseSessionAction decides for the next DM to a peer: keep the session it has
 * (USE), open a new session on the peer's prekey (NEW_SESSION), or send without forward secrecy
 * (PLAIN); encryptPlaintext switches on them in this order.
 */
public enum EpochInfo {
    USE,
    NEW_SESSION,
    PLAIN
}
