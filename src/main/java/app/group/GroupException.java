/*
 * Checked exception whose non-null message is also stored in the reason field.
 */
package app.group;

import runtime.Intrinsics;

public final class GroupException extends Exception {
    public final String reason;

    public GroupException(String why) {
        super(why);
        Intrinsics.checkNotNullParameter("why", why);
        this.reason = why;
    }
}
