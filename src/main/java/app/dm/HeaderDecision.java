package app.dm;

/**
 * How DmStore.applyHeaderEvent takes a peer's prekey: PIN (it carries an ML-KEM key: the time of
 * the post-quantum prekey is kept), CLASSIC (a peer never seen post-quantum), IGNORE (a classic
 * prekey not newer than the last post-quantum one), DOWNGRADE (a newer classic prekey after a
 * post-quantum one: flagged).
 */
public enum HeaderDecision {
    PIN,
    CLASSIC,
    IGNORE,
    DOWNGRADE
}
