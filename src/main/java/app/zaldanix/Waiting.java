/*
 * Two shared events, QUEUED and STARTED, both built with 14. Waiting declares no equals of its
 * own, and GeboRounds.toStatus maps it to null.
 */
package app.zaldanix;

import app.util4.SharedHelpers;

public final class Waiting extends SharedHelpers {
    public static final Waiting QUEUED = new Waiting(14);
    public static final Waiting STARTED = new Waiting(14);

    public Waiting(int i) {
        super(i);
    }
}
