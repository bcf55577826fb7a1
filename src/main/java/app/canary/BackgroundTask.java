package app.canary;

import app.dm.ActionRunner;
import app.dm.ScreenContentLambda;
import app.account.SecurePrefsStore;
import app.norravio.KeyStore2;
import app.zaldanix.GeboManager;
import app.zaldanix.GeboRepository;
import app.vault.ServiceFactory;
import app.crypto.SelfTestId;
import app.crypto.SelfTestRegistry;
import app.group.GroupEngine;
import app.group.GroupProtocol;
import app.group.GroupSession;
import app.group.GroupSession2;
import app.group.GroupSyncManager;
import app.group.KeyBundle;
import app.group.Roster;
import app.group.SessionStore;
import app.util3.MultiHolder;
import androidx.compose.foundation.ColorUtil;
import com.dalvitor.pyblock.data.mesh.MeshCodec3;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.ui.blake.ActionHandler;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several unrelated jobs, chosen by taskId when the task is constructed. Each case
 * returns on its own, so cases never fall through into each other.
 */
public final class BackgroundTask implements Runnable {
    public final int taskId;
    public final Context context;

    /**
     * The one-argument constructor always selects taskId 10, which has no case of its own and so
     * runs the default branch.
     */
    public BackgroundTask(Context context) {
        taskId = 10;
        GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
        this.context = context;
    }

    public BackgroundTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        // In case 0 each cleanup step has its own try block, so a failure in one store still lets
        // the later steps run. Failures go to a.a_2.q and are not rethrown.
        switch (this.taskId) {
            case 0:
                Context context = this.context;
                SpaceRegistry spaceRegistry = SpaceRegistry.INSTANCE;
                try {
                    KeyStore2 store0 = spaceRegistry.getKeyStore(context);
                    store0.clear();
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
                try {
                    ConcurrentHashMap concurrentHashMap = SecurePrefsStore.prefsCache;
                    SecurePrefsStore.wipeBackups(context);
                } catch (Throwable th2) {
                    a.a_2.q(th2);
                }
                try {
                    spaceRegistry.getTypedStore(context).clear();
                } catch (Throwable th3) {
                    a.a_2.q(th3);
                }
                try {
                    spaceRegistry.getStore0(context).flush();
                } catch (Throwable th4) {
                    a.a_2.q(th4);
                }
                try {
                    CanaryStore store1 = spaceRegistry.getStore1(context);
                    // Reading and writing happen under store1.store's monitor, so no other holder
                    // of that lock can change the record between readRecord and write.
                    synchronized (store1.store) {
                        byte[] bArrReadRecord = store1.readRecord();
                        if (bArrReadRecord != null) {
                            store1.store.write(bArrReadRecord, "notice");
                        } else {
                            store1.ensureSlot();
                        }
                    }
                } catch (Throwable th5) {
                    a.a_2.q(th5);
                }
                return;
            case 1:
                Context context2 = this.context;
                try {
                    GeboManager.INSTANCE.updateRoundNotifications(context2, ((Map) GeboRepository.INSTANCE.getWallets().getValue()).values());
                } catch (Throwable th6) {
                    a.a_2.q(th6);
                }
                return;
            case 2:
                Context context3 = this.context;
                // The quiet period is cleared on every run, before the enabled check.
                MeshRuntime.quietUntil = null;
                // BLE starts only when both flags are set. The mesh service also needs
                // background mode to be on.
                if (MeshRuntime.enabled && MeshRuntime.inForeground) {
                    MeshRuntime.start();
                    if (((Boolean) MeshRuntime.mutableBackground.getValue()).booleanValue()) {
                        MeshCodec3.startMeshService(context3);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                MeshRuntime.rotateIdentity(this.context);
                return;
            case 4:
                Context context4 = this.context;
                Object result;
                try {
                    ColorUtil.initialize(context4);
                    result = I3.B_2.a;
                } catch (Throwable th7) {
                    result = a.a_2.q(th7);
                }
                // Relaunch the app when initialization failed.
                if (I3.n_2.a(result) != null) {
                    // If the package has no launch intent, or addFlags gives null, the failure is
                    // absorbed and the process keeps running.
                    Intent launchIntentForPackage = context4.getPackageManager().getLaunchIntentForPackage(context4.getPackageName());
                    if (launchIntentForPackage != null) {
                        Intent intentAddFlags = launchIntentForPackage.addFlags(268468224);
                        if (intentAddFlags != null) {
                            context4.startActivity(intentAddFlags);
                            // The exit comes only after the relaunch activity has been requested,
                            // so a failed init never ends the process without asking for a
                            // restart.
                            Runtime.getRuntime().exit(0);
                        }
                    }
                }
                return;
            case 5:
                MeshRuntime.rotateIdentity(this.context);
                return;
            case 6:
                // With a core size of 0 and a maximum of 1, this pool runs case 7 on at most one
                // worker thread, separate from the caller.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                threadPoolExecutor.execute(new BackgroundTask(this.context, 7));
                return;
            case 7:
                k2.c_2 executor = new k2.c_2();
                Z1.c_2 diagnostics = k2.e.a;
                k2.e.s(this.context, executor, diagnostics, false);
                return;
            case 8:
                SelfTestRegistry selfTestRegistry = SelfTestRegistry.INSTANCE;
                Context context5 = this.context;
                CountDownLatch countDownLatch = SelfTestRegistry.selfTestLatch;
                try {
                    // The self-tests run one after another. A throw skips the ones that remain and
                    // still propagates after the finally block.
                    SelfTestRegistry.runSelfTest(SelfTestId.PAYNYM, new ActionHandler(context5, 13));
                    SelfTestRegistry.runSelfTest(SelfTestId.MESSAGE_SIGN, new ServiceFactory(26));
                    SelfTestRegistry.runSelfTest(SelfTestId.VAULT, new ServiceFactory(27));
                    SelfTestRegistry.runSelfTest(SelfTestId.NIP44, new ServiceFactory(28));
                    SelfTestRegistry.runSelfTest(SelfTestId.NOSTR_VERIFY, new ActionHandler(context5, 14));
                } finally {
                    // Counting down in finally releases threads waiting on selfTestLatch even when
                    // a self-test throws.
                    countDownLatch.countDown();
                }
                return;
            case 9:
                Context context7 = this.context;
                GroupEngine groupEngine = new GroupEngine(new MultiHolder(context7));
                // Both listeners are attached before load(). The engine is stored in groupState
                // before publishState and applyState, and the default branch reuses it from there.
                groupEngine.changeListener = new ActionRunner(24, groupEngine);
                groupEngine.lineListener = new ScreenContentLambda(context7, 25, groupEngine);
                groupEngine.load();
                GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                GroupSyncManager.groupState = groupEngine;
                GroupSyncManager.publishState(groupEngine);
                GroupSyncManager.applyState(groupEngine);
                groupEngine.maintain(false);
                return;
            // For every group with a live epoch that is not closed and whose roster still holds
            // this device, a leave control goes to each recipient of each member bundle with type
            // >= 1. Bundles whose key equals the host's current sessionKey are skipped.
            default:
                Context context8 = this.context;
                GroupSyncManager groupSyncManager2 = GroupSyncManager.INSTANCE;
                GroupEngine groupEngine2 = GroupSyncManager.groupState;
                // When case 9 has not stored an engine, a freshly loaded one is used. It is not
                // stored back into groupState.
                if (groupEngine2 == null) {
                    groupEngine2 = new GroupEngine(new MultiHolder(context8));
                    groupEngine2.load();
                }
                int i = 0;
                for (Map.Entry entry : (Set<Map.Entry>) (Set) groupEngine2.groups.entrySet()) {
                    String key = (String) entry.getKey();
                    GroupSession2 value = (GroupSession2) entry.getValue();
                    GroupSession groupSession = value.epoch;
                    if (groupSession == null || value.closed) {
                        continue;
                    }
                    byte[] selfDevice = groupEngine2.selfDevice();
                    Roster roster = groupSession.meta;
                    if (GroupProtocol.findMemberForDevice(roster, selfDevice) == null) {
                        continue;
                    }
                    for (KeyBundle keyBundle : (List<KeyBundle>) roster.members) {
                        if (keyBundle.type >= 1) {
                            MultiHolder host = groupEngine2.host;
                            byte[] sessionKey = ((SessionStore) host.sessionStore).key;
                            byte[] memberKey = keyBundle.key;
                            if (!Arrays.equals(memberKey, sessionKey)) {
                                for (byte[] recipient : (List<byte[]>) keyBundle.recipients) {
                                    Object objSendGroupControl;
                                    try {
                                        objSendGroupControl = host.sendGroupControl("pyblock:group?leave=" + key, GroupProtocol.toHex(memberKey), GroupProtocol.toHex(recipient), false);
                                    } catch (Throwable th8) {
                                        objSendGroupControl = a.a_2.q(th8);
                                    }
                                    Boolean bool = Boolean.FALSE;
                                    // A send that throws, or returns an I3.m_2 value, counts as
                                    // not sent. The cast below needs a Boolean either way.
                                    if (objSendGroupControl instanceof I3.m_2) {
                                        objSendGroupControl = bool;
                                    }
                                    if (((Boolean) objSendGroupControl).booleanValue()) {
                                        // i counts successful sends. For example, one group with
                                        // two eligible bundles of three recipients each logs 6
                                        // when every send succeeds.
                                        i++;
                                    }
                                }
                            }
                        }
                    }
                }
                X3.j_2.f("s", "identity change: " + i + " leave= sent");
                return;
        }
    }
}
