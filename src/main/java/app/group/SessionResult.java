package app.group;

import app.dm.Session;
import app.util4.Addresses;

/** A peer resolved to a stored chain session. */
public final class SessionResult extends Addresses {
    /**
     * The session is stored as given, with no null check.
     */
    public final Session session;

    public SessionResult(Session session) {
        this.session = session;
    }
}
