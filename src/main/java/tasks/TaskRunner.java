package tasks;

import android.os.Handler;
import android.os.Looper;

import app.group.GroupEngine;
import app.group.GroupLinkPreview;
import app.group.GroupSyncManager;

/**
 * Kind 10, LinkLoader's task on the group thread: what the group link offers
 * (GroupEngine.resolveInvite), handed to the callback on the main thread; null while the groups
 * engine is not loaded.
 */
public final class TaskRunner implements Runnable {
    public final String link;
    public final int kind;
    public final W3.c_2 callback;

    public TaskRunner(String link, int kind, W3.c_2 callback) {
        this.link = link;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        GroupEngine engine = GroupSyncManager.groupState;
        final GroupLinkPreview preview = engine != null ? engine.resolveInvite(this.link) : null;
        new Handler(Looper.getMainLooper()).post(() -> this.callback.g(preview));
    }
}
