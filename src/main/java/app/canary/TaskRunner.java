/*
 * Runs one of several fixed background actions picked by the integer given at construction, so one
 * Runnable class can be queued for many jobs. Codes 0 to 2 close the space registry or lock the
 * vault keys, 3 queues two sticker entries, 4 does nothing, and 5 runs the startup jobs. Codes 6
 * and 7 maintain the shared group engine, 7 also persisting it, and any other code tears that
 * engine down. The group actions read GroupSyncManager.groupState without locking and treat null
 * as nothing to do.
 */
package app.canary;

import com.dalvitor.pyblock.data.groups.GroupEngineMeta;

import app.errors.Failures;
import app.group.GroupCache;
import app.group.GroupEngine;
import app.group.GroupManager;
import app.group.GroupSession2;
import app.group.GroupSyncManager;
import app.jobs.StartupJobs;
import app.media2.StickerCatalog;
import app.media2.StickerQueue;
import app.vault.VaultKeys;

public final class TaskRunner implements Runnable {
    /**
     * Picks the action in run; any value outside 0 to 7, negatives included, selects the teardown.
     */
    public final int task;

    public TaskRunner(int task) {
        this.task = task;
    }

    private final void idle() {}

    @Override
    public final void run() {
        switch (this.task) {
            case 0:
                {
                    SpaceRegistry.close();
                    return;
                }
            case 1:
                {
                    // The held bytes are checked under the holder's own lock, but close runs after
                    // that lock is released; nothing happens when no bytes are held.
                    KeyBlob holder = SpaceRegistry.coverHelper;
                    boolean open;
                    synchronized (holder) {
                        open = holder.bytes != null;
                    }
                    if (open) {
                        SpaceRegistry.close();
                    }
                    return;
                }
            case 2:
                {
                    VaultKeys.lock();
                    return;
                }
            case 3:
                {
                    StickerQueue queue = StickerCatalog.queue;
                    queue.offer(StickerCatalog.defaultBrand);
                    queue.offer(app.media2.MeshMessageHeader.SHA);
                    return;
                }
            case 4:
                // Code 4 does nothing; break leaves the switch and run ends.
                break;
            case 5:
                {
                    StartupJobs.run();
                    break;
                }
            case 6:
                {
                    GroupEngine engine = GroupSyncManager.groupState;
                    if (engine != null) {
                        engine.maintain(false);
                    }
                    return;
                }
            case 7:
                {
                    GroupEngine engine = GroupSyncManager.groupState;
                    // Runs only while persistence is enabled; a failure in maintain or persist
                    // goes to Failures.capture instead of escaping run and ending the calling
                    // thread.
                    if (engine != null && GroupManager.persistEnabled) {
                        try {
                            engine.maintain(false);
                            GroupManager.persist(engine);
                        } catch (Throwable e) {
                            Failures.capture(e);
                        }
                    }
                    return;
                }
            default:
                {
                    GroupEngine engine = GroupSyncManager.groupState;
                    if (engine != null) {
                        // Pending sync work is cleared under GroupSyncManager.lock before sessions
                        // close; then each engine collection is emptied, meta reset, and
                        // notifyChanged called only once everything is reset.
                        synchronized (GroupSyncManager.lock) {
                            GroupSyncManager.pending.clear();
                        }
                        // Sessions are closed before the groups map is cleared, since clearing
                        // first would lose their handles.
                        for (Object session : engine.groups.values()) {
                            ((GroupSession2) session).close();
                        }
                        engine.groups.clear();
                        engine.pending.clear();
                        engine.meta = new GroupEngineMeta();
                        engine.roster = J3.v_2.b;
                        engine.outbox.clear();
                        engine.inbox.clear();
                        engine.receipts.clear();
                        engine.invites.clear();
                        engine.notifyChanged();
                    }
                    // Cleared whether or not an engine existed, so later codes 6 and 7 see null
                    // and skip.
                    GroupSyncManager.groupState = null;
                    return;
                }
        }
    }
}
