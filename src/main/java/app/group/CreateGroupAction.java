/*
 * Creates a new group when run against a GroupEngine. It checks the timer, title and open-group
 * count, then makes a 16-byte id and runs a GenesisTask under the session store's lock to build
 * the group state and a sync report. The state is stored in the engine's group map under the hex
 * id and saved, a thread with a "created" line is added, and the report's events are published.
 * Listed members other than the engine's own identity are then added, and the hex id is written to
 * the holder's b field.
 */
package app.group;

import com.dalvitor.pyblock.data.groups.GroupThread;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import app.util3.MultiHolder;

public final class CreateGroupAction implements W3.c_2 {
    public final X3.v_2 holder;
    public final String title;
    public final List memberList;
    public final boolean notify;
    public final long timer;

    public CreateGroupAction(X3.v_2 holder, String title, List memberList, boolean notify, long timer) {
        this.holder = holder;
        this.title = title;
        this.memberList = memberList;
        this.notify = notify;
        this.timer = timer;
    }

    @Override
    public final Object g(Object obj) {
        try {
            GroupEngine engine = (GroupEngine) obj;
            String title = this.title;
            List members = this.memberList;
            long timer = this.timer;
            Long boxedTimer = timer;
            // The timer must be one of the values in BACKOFF_SECONDS, or creation stops before
            // anything is stored.
            if (!GroupEngine.BACKOFF_SECONDS.contains(boxedTimer)) {
                throw new GroupException("timer");
            }
            String trimmed = f4.k_2.Z0(title).toString();
            if (trimmed.length() != 0) {
                byte[] bytes = trimmed.getBytes(f4.a_2.a);
                // The limit is on encoded bytes, not characters: 64 bytes passes and 65 fails, so
                // titles with multi-byte characters reach it sooner.
                if (bytes.length <= 64) {
                    LinkedHashMap groups = engine.groups;
                    Collection states = groups.values();
                    int activeCount = 0;
                    for (GroupSession2 state : (Iterable<GroupSession2>) states) {
                        // Closed groups do not count toward the limit of 64.
                        if (!state.closed) {
                            activeCount++;
                        }
                    }
                    if (activeCount >= 64) {
                        throw new GroupException("too many groups");
                    }
                    MultiHolder store = engine.host;
                    byte[] groupId = store.randomBytes(16);
                    SessionStore sessionStore = (SessionStore) store.sessionStore;
                    List bundles = Z3.a_2.D(new KeyBundle(sessionStore.key, 2, Z3.a_2.D(engine.selfDevice())));
                    I3.k_2 result = (I3.k_2) sessionStore.runLocked(new GenesisTask(engine, groupId, trimmed, bundles, this.notify, timer));
                    GroupSession2 state = (GroupSession2) result.b;
                    SyncReport syncReport = (SyncReport) result.n;
                    int[] bucketSizes = GroupProtocol.BUCKET_SIZES;
                    String hex = GroupProtocol.toHex(groupId);
                    groups.put(hex, state);
                    // If saving fails, the entry is removed again so the in-memory map does not
                    // hold a group that was never stored.
                    if (!engine.saveGroup(hex)) {
                        groups.remove(hex);
                        throw new GroupException("store");
                    }
                    engine.threads.put(hex,
                            GroupEngine.addSystemLine(new GroupThread(hex, trimmed, "active", null, 0, store.currentTimeSeconds(), J3.u_2.b, J3.u_2.b, null, J3.u_2.b, J3.v_2.b,
                            J3.v_2.b, true), "created", null, store.currentTimeSeconds()));
                    engine.saveThread(hex);
                    engine.indexIdentities();
                    store.publishEvents(syncReport.events);
                    // Each add is guarded on its own, so one failing member is passed to a.a_2.q
                    // and the rest are still added.
                    for (String member : (List<String>) members) {
                        if (!X3.j_2.a(member, engine.selfIdentity())) {
                            try {
                                engine.addMember(hex, member);
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                    engine.notifyChanged();
                    this.holder.b = hex;
                    return I3.B_2.a;
                }
            }
            // Reached when the title is empty or longer than 64 bytes.
            throw new GroupException("name");
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
