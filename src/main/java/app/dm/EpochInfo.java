package app.dm;

/**
 * What DmStore.chooseSessionAction decides for the next DM to a peer: keep the session it has
 * (USE), send without forward secrecy (PLAIN), or open a new session on the peer's prekey
 * (NEW_SESSION).
 */
public enum EpochInfo {
    USE,
    PLAIN,
    NEW_SESSION
}
