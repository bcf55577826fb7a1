/*
 * On dispose, kind 0 clears GroupSyncManager's shared syncToken and then schedules a
 * GroupActionFunction built with code 27; every other kind does nothing.
 */
package app.actions;

import app.group.GroupSyncManager;
import com.dalvitor.pyblock.ui.blake.GroupActionFunction;

public final class DisposeCleanup implements v0.D_2 {
    public final int kind;

    public DisposeCleanup(int i) {
        this.kind = i;
    }

    private final void noopOne() {}

    private final void noopTwo() {}

    private final void noopThree() {}

    @Override
    public final void dispose() {
        switch (kind) {

            case 0:

                GroupSyncManager manager = GroupSyncManager.INSTANCE;

                GroupSyncManager.syncToken = null;

                // Falling into default after this is harmless, because default only returns.
                GroupSyncManager.scheduleTask(new GroupActionFunction(null, 27));

            default:
                return;

        }

    }

}
