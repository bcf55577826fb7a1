package app.group;

import app.util3.MultiHolder;

import java.util.HashMap;
import java.util.List;

/**
 * The encrypted groups' engine: the groups this device is in (group id hex to group state) over
 * its host (context, clock, randomness, stores). Every call runs on GroupSyncManager's group
 * thread, which keeps the loaded engine in GroupSyncManager.groupState.
 */
public final class GroupEngine {
    /**
     * The disappearing-message timers a group may have, in seconds (1 hour, 1 day, 7 days, 30 days:
     * the values of GroupLinkParser.ttlOptions, whose labels the timer dialog shows).
     */
    public static final List<Long> BACKOFF_SECONDS = Z3.a_2.E(new Long[]{3600L, 86400L, 604800L, 2592000L});

    public final MultiHolder host;
    /** Group id hex to the group's state. */
    public final HashMap groups = new HashMap();
    /** Told after every change of the group list or a group's state. */
    public W3.a_2 changeListener;
    /** Told of each line shown in a group thread (group id, line). */
    public W3.e lineListener;

    public GroupEngine(MultiHolder host) {
        this.host = host;
    }

    public final void notifyChanged() {
        W3.a_2 listener = this.changeListener;
        if (listener != null) {
            listener.a();
        }
    }
}
