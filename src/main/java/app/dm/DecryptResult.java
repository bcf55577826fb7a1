package app.dm;

/**
 * The outcome of opening a DM (DmStore.decryptLocked): the text or null, a status for the log
 * ("duplicate", "failed:…", "opened:…"), whether the session is post-quantum and whether the
 * message opened a new post-quantum session.
 */
public final class DecryptResult {
    public final String text;
    public final String status;
    public final boolean pq;
    public final boolean newPqSession;

    public DecryptResult(String text, String status, boolean pq, boolean newPqSession) {
        this.text = text;
        this.status = status;
        this.pq = pq;
        this.newPqSession = newPqSession;
    }
}
