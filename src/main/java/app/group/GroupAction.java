/*
 * Feeds one event to a GroupEngine: kind 0 calls onEvent with false and every other kind calls it
 * with true. Whenever onEvent returns true, GroupSyncManager.applyState is run on the engine; the
 * unit value is always returned.
 */
package app.group;

import app.dm.NostrEvent;

import java.util.List;

public final class GroupAction implements W3.c_2 {
    public final int kind;
    public final NostrEvent target;

    public GroupAction(NostrEvent target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object g(Object obj) {
        I3.B_2 unit = I3.B_2.a;
        NostrEvent target = this.target;
        GroupEngine engine = (GroupEngine) obj;
        switch (this.kind) {
            case 0:
                List list = GroupEngine.BACKOFF_SECONDS;
                if (engine.onEvent(target, false)) {
                    GroupSyncManager.applyState(engine);
                }
                break;
            default:
                if (engine.onEvent(target, true)) {
                    GroupSyncManager.applyState(engine);
                }
                break;
        }
        return unit;
    }
}
