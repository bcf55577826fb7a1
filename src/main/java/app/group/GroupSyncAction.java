package app.group;

import app.context.Continuation;

import flow.Collector;

import kotlinbase.Unit;

/** Drops every relay connection and reconnects whenever a value is emitted. */
public final class GroupSyncAction implements Collector {
    public static final GroupSyncAction INSTANCE = new GroupSyncAction();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        GroupManager gm = GroupManager.INSTANCE;
        // Holds the same monitor as sync, init and shutdown, so the whole close-and-reconnect
        // cannot interleave with them.
        synchronized (gm) {
            GroupManager.closeAll();
            gm.sync();
        }
        return Unit.INSTANCE;
    }
}
