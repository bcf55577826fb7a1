/*
 * Erases the messenger's stored data in one pass and publishes that a wipe is under way. wipeAll
 * marks wipingState true first. It then clears the chat store, the encrypted and plain preference
 * files, and the DM and mesh history files. It drops in-memory caches held by other classes and
 * finally removes chat notifications through cancelChatNotifications. The name lists in the static
 * fields drive the preference and file loops, and observers can follow the wipe through
 * wipingState, wipingFlow or isWiping.
 */
package app.canary;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import app.account.SecurePrefsStore;
import app.checks.NullChecks;
import app.core.LazyValue;
import app.core.ValuePair;
import app.dm.ChatOps;
import app.dm.DmCache;
import app.dm.IdentityVerifier;
import app.flow.ObservableState;
import app.flow.ObservableStates;
import app.group.GroupSyncManager;
import app.lambdas.LazyFactory;
import app.util2.CommonUtils;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wipes the messenger's own persisted state: encrypted and plain preference
 * files, the DM and mesh history files, in-memory chat caches and chat
 * notifications.
 */
public abstract class DataWiper {

    /**
     * Starts as false; wipeAll sets it to true before its first step and nothing here sets it
     * back, so it keeps reading true afterwards.
     */
    public static final ObservableState wipingState = ObservableStates.create(false);
    /**
     * The same object as wipingState under a second name, so observers of either see identical
     * updates.
     */
    public static final ObservableState wipingFlow = wipingState;

    public static boolean isWiping() {
        // Casts without a null check, relying on the state holding a Boolean, as both the initial
        // false and wipeAll's true are.
        return (Boolean) wipingState.getValue();
    }

    public static volatile boolean wiping;

    /** Pairs of encrypted SharedPreferences file name and its legacy name. */
    public static final List<ValuePair> archiveEntries = CommonUtils.listOf(new ValuePair[]{new ValuePair("pyblock_dm_archive_enc", "pyblock_dm_archive"), new ValuePair("pyblock_dmfs_sec", "pyblock_dmfs_sec_legacy"), new ValuePair("pyblock_dm_read_enc", "pyblock_dm_read"), new ValuePair("pyblock_dm_ttl_enc", "pyblock_dm_ttl"), new ValuePair("pyblock_dm_ttl_del_enc", "pyblock_dm_ttl_del"), new ValuePair("pyblock_groups_sec", "pyblock_groups_sec_legacy")});

    /** Plaintext SharedPreferences files. Cleared on full wipe. */
    public static final List<String> sharedPrefNames = CommonUtils.listOf(new String[]{"pyblock_dmfs", "pyblock_dmfs_pub", "pyblock_dmfs_peers", "pyblock_dm_gift", "pyblock_selfcopy", "pyblock_paynym_bindings", "pyblock_paynym_intro", "pyblock_lnchat", "pyblock_chat_published", "pyblock_dm_keys", "pyblock_chat_push", "pyblock_chat_names", "pyblock_gw_cursor", "pyblock_devices"});

    /**
     * Removes this app's active notifications whose channel id matches the chat channel;
     * notifications on other channels are left alone.
     */
    public static void cancelChatNotifications(Context context) {
        NotificationManager systemService = context.getSystemService(NotificationManager.class);
        // Without a notification service there is nothing to cancel, so it returns quietly instead
        // of failing.
        if (systemService == null) return;
        StatusBarNotification[] activeNotifications = systemService.getActiveNotifications();
        NullChecks.checkExpressionNotNull("getActiveNotifications(...)", activeNotifications);
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            if (NullChecks.areEqual(statusBarNotification.getNotification().getChannelId(), "pyblock.chat")) {
                // Cancels by tag and id together, because a notification posted with a tag is
                // matched only when that tag is given; a null tag matches one posted without a
                // tag.
                systemService.cancel(statusBarNotification.getTag(), statusBarNotification.getId());
            }
        }
    }

    /** Files in the app's `filesDir`. Cleared on full wipe. */
    public static final List<String> dmsFileNames = CommonUtils.listOf(new String[]{"dms.bin", "dms.bin.tmp"});
    /** Files in the app's no-backup dir. Cleared on full wipe. */
    public static final List<String> historyFileNames = CommonUtils.listOf(new String[]{"mesh_history.v1", "mesh_history.v1.tmp"});

    public static final LazyValue lazyValue = CommonUtils.lazyOf(new LazyFactory(17));
    public static final WipeHook hook = new WipeHook();

    /**
     * Erase every messenger-owned store. Each step is best-effort; failures
     * are swallowed so the remaining steps still run.
     */
    public static void wipeAll(Context context) {
        // Uses the application context so every store and directory below is resolved app-wide,
        // not tied to the caller's lifetime.
        Context applicationContext = context.getApplicationContext();
        ObservableState stateFlow = wipingState;
        Boolean bool = true;
        stateFlow.getClass();
        stateFlow.updateState(null, bool);

        // Chat store.
        try {
            ChatOps chatOps = ChatOps.INSTANCE;
            NullChecks.checkNotNull(applicationContext);
            ChatOps.wipe(applicationContext);
        } catch (Throwable ignored) { a.a_2.q(ignored); }

        // Encrypted prefs.
        for (ValuePair pair : archiveEntries) {
            String str = (String) pair.first;
            String str2 = (String) pair.second;
            try {
                ConcurrentHashMap prefsCache = SecurePrefsStore.prefsCache;
                NullChecks.checkNotNull(applicationContext);
                // commit() writes the cleared file synchronously, so this preference is empty on
                // disk before the next pair is handled.
                SecurePrefsStore.getEncryptedPrefs(applicationContext, str, str2, false).edit().clear().commit();
            } catch (Throwable ignored) { a.a_2.q(ignored); }
        }

        // Plain prefs.
        for (String str3 : sharedPrefNames) {
            try {
                // Mode 0 is MODE_PRIVATE, and commit() makes the clear finish before the loop
                // moves on.
                applicationContext.getSharedPreferences(str3, 0).edit().clear().commit();
            } catch (Throwable ignored) { a.a_2.q(ignored); }
        }

        // Files.
        for (String str4 : dmsFileNames) {
            try {
                // delete() returns false instead of throwing when the file is absent, so a file
                // that was never written simply passes through.
                new File(applicationContext.getFilesDir(), str4).delete();
            } catch (Throwable ignored) { a.a_2.q(ignored); }
        }

        // Mesh runtime.
        try {
            MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
            NullChecks.checkNotNull(applicationContext);
            MeshRuntime.wipe(applicationContext);
        } catch (Throwable ignored) { a.a_2.q(ignored); }

        // Mesh history files.
        for (String str5 : historyFileNames) {
            try {
                // These files are looked up in the no-backup directory rather than filesDir,
                // matching where historyFileNames says they live.
                new File(applicationContext.getNoBackupFilesDir(), str5).delete();
            } catch (Throwable ignored) { a.a_2.q(ignored); }
        }

        // In-memory caches.
        try {
            // Runs after the stored copies are gone, so cached values of the erased data are
            // dropped from memory too; each field is cleared in its own try so one failure leaves
            // the others running.
            DmCache.cachedNames = null;
        } catch (Throwable ignored) { a.a_2.q(ignored); }
        try {
            DmCache.cachedDmKeys = null;
        } catch (Throwable ignored) { a.a_2.q(ignored); }
        try {
            IdentityVerifier identityVerifier = IdentityVerifier.INSTANCE;
            IdentityVerifier.cachedStore = null;
        } catch (Throwable ignored) { a.a_2.q(ignored); }
        try {
            GroupSyncManager.INSTANCE.stopPolling();
        } catch (Throwable ignored) { a.a_2.q(ignored); }
        try {
            ChatOps chatOps2 = ChatOps.INSTANCE;
            ChatOps.pendingState = null;
            ChatOps.activeRoom = null;
            ChatOps.chatStore.reset(null);
        } catch (Throwable ignored) { a.a_2.q(ignored); }

        // Chat notifications.
        try {
            NullChecks.checkNotNull(applicationContext);
            // Notifications go last, after stored data and caches have been cleared.
            cancelChatNotifications(applicationContext);
        } catch (Throwable ignored) { a.a_2.q(ignored); }
    }
}
