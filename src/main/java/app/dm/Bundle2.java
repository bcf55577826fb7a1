package app.dm;

import java.util.ArrayList;

/**
 * The DM sessions kept for one peer (DmStore.loadSessions/saveSessions): the id of the active
 * session, the sessions (at most three kept), and the ids of every session seen (the last 64), so
 * a replayed session opening is refused.
 */
public final class Bundle2 {
    public String activeId;
    public final ArrayList sessions;
    public final ArrayList knownIds;

    public Bundle2(String activeId, ArrayList sessions, ArrayList knownIds) {
        this.activeId = activeId;
        this.sessions = sessions;
        this.knownIds = knownIds;
    }
}
