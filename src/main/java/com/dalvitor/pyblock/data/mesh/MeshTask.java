/*
 * Holds one Context and an integer kind, and runs the single action chosen by that kind when a()
 * is called. The actions wipe mesh relay, group, contact, trust, history and identity state, reset
 * in-memory mesh state, drive the model download and the app updater, or open external pages and
 * toggle settings. Several kinds run identical code, such as 0 and 7, 4 and 12, and 6 and 14. A
 * wipe returns either an Integer status, where 0 means nothing failed, or the store's own result;
 * the other actions return I3.B_2.a. Much of the state touched lives in static fields of
 * MeshRuntime, ModelDownloadController and AppUpdater, so a task acts on process-wide state.
 */
package com.dalvitor.pyblock.data.mesh;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.account.PrivacyMode;
import app.account.SecurePrefsStore;
import app.apk.AppUpdater;
import app.apk.Available;
import app.assistant.worker.ModelDownloadController;
import app.assistant.worker.ModelStatusChecker;
import androidx.compose.material3.CoreUtils;
import app.media2.LanguageSettings;

import com.dalvitor.pyblock.data.model.AndroidVersion;
import com.dalvitor.pyblock.ui.blake.BlakeMessageContent;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MeshTask implements W3.a_2 {
    /**
     * Selects the branch a() runs. Values 0 to 28 each have a case, and any other value falls to
     * the default, which behaves like 27.
     */
    public final int kind;
    public final Context context;

    /**
     * Fixes kind to 26, so a() calls LanguageSettings.setTarget with null for this context.
     */
    public MeshTask(Context context) {
        this.kind = 26;
        LanguageSettings languageSettings = LanguageSettings.INSTANCE;
        this.context = context;
    }

    public MeshTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * The column scope argument is not stored. Only the context is kept, and kind is fixed at 25,
     * which opens a web page through a VIEW intent.
     */
    public MeshTask(b0.y_2 columnScope, Context context) {
        this.kind = 25;
        this.context = context;
    }

    @Override // W3.a_2
    public final Object a() {
        TrustStore trustStore = null;
        Vibrator vibrator = null;
        switch (this.kind) {
            // Kinds 0 and 7 are identical and return whatever MeshRelay.wipe returns for this
            // context.
            case 0:
                MeshRelay meshRelay = MeshRelay.INSTANCE;
                return MeshRelay.wipe(this.context);
            case 1:
                // In-memory group and delivery state is cleared before storage, the same as kind
                // 8.
                MeshRuntime.groupStore.resetAll();
                MeshRuntime.deliveryTracker.clear();
                MeshCourierStore meshCourierStore = MeshRuntime.courierStore;
                // When MeshRuntime holds no courier store, a store is built from the context just
                // to clear its storage, so the stored data is cleared even before the runtime has
                // one.
                if (meshCourierStore == null) {
                    X3.j_2.c(this.context);
                    meshCourierStore = new MeshCourierStore(this.context);
                }
                return meshCourierStore.clearStorage();
            case 2:
                MeshContactStore meshContactStore = MeshContactStore.INSTANCE;
                return MeshContactStore.clearAll(this.context);
            case 3:
                MeshRuntime meshRuntime4 = MeshRuntime.INSTANCE;
                Object value = MeshRuntime.lazyHolder.getValue();
                if (value instanceof TrustStore) {
                    trustStore = (TrustStore) value;
                }
                // A lazy value that is missing or is not a TrustStore counts as success. The
                // status then becomes 1 only if clearTrust fails or the prefs commit fails.
                boolean clearTrust = trustStore != null ? trustStore.clearTrust() : true;
                // commit() writes synchronously and returns whether the write succeeded, and that
                // flag feeds the status; apply() would give no result to check.
                boolean commit = this.context.getSharedPreferences("pyblock_mesh", 0).edit().remove("trust").remove("nickname").remove("nearby_notice").remove("background").commit();
                return Integer.valueOf((clearTrust && commit) ? 0 : 1);
            case 4:
                Object identityResult;
                // A thrown error is caught and, like a null return, leaves loadOrCreateIdentity
                // null, which triggers the in-memory fallback below.
                try {
                    identityResult = MeshCodec3.loadOrCreateIdentity(this.context);
                } catch (Throwable t) {
                    identityResult = a.a_2.q(t);
                }
                Curve25519Key loadOrCreateIdentity = (Curve25519Key) (identityResult instanceof I3.m_2 ? null : identityResult);
                if (loadOrCreateIdentity == null) {
                    // The fallback seed is 32 random bytes. Its first byte gets its three low bits
                    // set, and its last byte keeps bits 0 to 5, clears bit 6 and sets bit 7. For
                    // example, a first byte of 0x10 becomes 0x17, and a last byte of 0xFF becomes
                    // 0xBF.
                    byte[] seed = i3.s_2.a(32);
                    seed[0] = (byte) (seed[0] | 7);
                    byte lastByte = seed[31];
                    seed[31] = (byte) ((lastByte & 63) | 128);
                    // The second half comes from another 32 random bytes passed through F2.X_2.b.
                    // Its b array is copied with Arrays.copyOf, so the key gets its own array.
                    byte[] privateKey = F2.X_2.b(i3.s_2.a(32)).b;
                    byte[] privateKeyCopy = Arrays.copyOf(privateKey, privateKey.length);
                    X3.j_2.e("getPrivateKey(...)", privateKeyCopy);
                    loadOrCreateIdentity = new Curve25519Key(seed, privateKeyCopy);
                }
                // This code only places the key in MeshRuntime. Each run also picks a new random
                // anonymous nickname, so kind 4 changes the shown name even when the identity
                // loads normally.
                MeshRuntime.identity = loadOrCreateIdentity;
                MeshRuntime meshRuntime6 = MeshRuntime.INSTANCE;
                MeshRuntime.cachedNickname = MeshIds.randomAnonName();
                return I3.B_2.a;
            case 5:
                Context context = this.context;
                // Collects the ids of all outbox entries before publishing. These ids decide which
                // sent messages are marked failed below.
                Iterable outboxEntries = MeshRuntime.outbox.w();
                ArrayList arrayList = new ArrayList(J3.n_2.f0(outboxEntries, 10));
                Iterator it = outboxEntries.iterator();
                while (it.hasNext()) {
                    arrayList.add(((MeshOutbox.Entry) it.next()).getId());
                }
                Set set = J3.m_2.i1(arrayList);
                MeshRuntime meshRuntime7 = MeshRuntime.INSTANCE;
                MeshRuntime.publishOutbox();
                l4.W_2 stateFlow = MeshRuntime.mutablePrivateMessages;
                // The loop rebuilds the whole conversation map from a fresh getValue on each pass.
                // It repeats until i returns true for the pair of read and rebuilt maps.
                while (true) {
                    Object value2 = stateFlow.getValue();
                    Map<String, List<PrivateItem>> map = (Map) value2;
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap(J3.D_2.Z(map.size()));
                    for (Map.Entry<String, List<PrivateItem>> entry : map.entrySet()) {
                        Iterable<PrivateItem> value3 = entry.getValue();
                        ArrayList arrayList2 = new ArrayList(J3.n_2.f0(value3, 10));
                        for (PrivateItem privateItem : value3) {
                            // Only the user's own messages whose id is in the outbox set become
                            // FAILED. Peer messages with the same id, and all other items, are
                            // copied unchanged. Items are replaced rather than mutated, and the
                            // LinkedHashMap keeps the conversation order.
                            if (set.contains(privateItem.message.id) && privateItem.message.mine) {
                                privateItem = new PrivateItem(privateItem.message, DeliveryState.FAILED);
                            }
                            arrayList2.add(privateItem);
                        }
                        linkedHashMap2.put(entry.getKey(), arrayList2);
                    }
                    if (stateFlow.i(value2, linkedHashMap2)) {
                        break;
                    }
                }
                // Capabilities and watched peers are both reset through k, with null as the first
                // argument and the J3 constants as the new value.
                l4.W_2 stateFlow2 = MeshRuntime.mutableCapabilities;
                J3.v_2 emptyMap = J3.v_2.b;
                stateFlow2.getClass();
                stateFlow2.k(null, emptyMap);
                l4.W_2 stateFlow3 = MeshRuntime.mutableWatched;
                J3.w_2 emptySet = J3.w_2.b;
                stateFlow3.getClass();
                stateFlow3.k(null, emptySet);
                HashMap hashMap = MeshRuntime.lastSeen;
                // lastSeen and lastNotified are cleared inside one lock on lastSeen. Code that
                // also locks lastSeen therefore never sees only one of them cleared.
                synchronized (hashMap) {
                    hashMap.clear();
                    MeshRuntime.lastNotified.clear();
                }
                // Removes the nearby notice flag synchronously. The method always returns 0,
                // whatever the commits report.
                context.getSharedPreferences("pyblock_mesh", 0).edit().remove("nearby_notice").commit();
                return 0;
            case 6:
                // Kinds 6 and 14 are identical. The group session is reset only if MeshRuntime
                // currently has one, and the relay manager is always reset.
                Context context2 = this.context;
                MeshRuntime meshRuntime11 = MeshRuntime.INSTANCE;
                MeshSessionHandle meshSessionHandle = MeshRuntime.groupsOrNull();
                if (meshSessionHandle != null) {
                    meshSessionHandle.reset();
                }
                MeshRelayManager.INSTANCE.reset();
                Object groupsCleared;
                try {
                    ConcurrentHashMap cacheRef = SecurePrefsStore.cache;
                    groupsCleared = Boolean.valueOf(SecurePrefsStore.getEncryptedPrefs(context2, "pyblock_mesh_groups", "pyblock_mesh_groups_legacy", true).edit().clear().commit());
                } catch (Throwable t) {
                    groupsCleared = a.a_2.q(t);
                }
                // An exception from opening or clearing the encrypted group prefs counts as false
                // instead of ending the wipe, so deletePrefs still runs.
                boolean booleanValue = ((Boolean) (groupsCleared instanceof I3.m_2 ? Boolean.FALSE : groupsCleared)).booleanValue();
                ConcurrentHashMap prefsCache = SecurePrefsStore.cache;
                boolean deletePrefs = SecurePrefsStore.deletePrefs(context2, "pyblock_mesh_groups");
                // Returns 0 when clearing the contents or deleting the prefs succeeded, and 1 only
                // when both failed. For example, a clear that throws (false) followed by a delete
                // that returns true gives 0.
                return Integer.valueOf((deletePrefs || booleanValue) ? 0 : 1);
            case 7:
                MeshRelay meshRelay2 = MeshRelay.INSTANCE;
                return MeshRelay.wipe(this.context);
            case 8:
                MeshRuntime.groupStore.resetAll();
                MeshRuntime.deliveryTracker.clear();
                MeshCourierStore meshCourierStore2 = MeshRuntime.courierStore;
                if (meshCourierStore2 == null) {
                    X3.j_2.c(this.context);
                    meshCourierStore2 = new MeshCourierStore(this.context);
                }
                return meshCourierStore2.clearStorage();
            case 9:
                MeshContactStore meshContactStore2 = MeshContactStore.INSTANCE;
                return MeshContactStore.clearAll(this.context);
            // Kinds 10 and 11 both return the result of MeshCodec3.clearLegacyIdentity unchanged.
            case 10:
                return MeshCodec3.clearLegacyIdentity(this.context);
            case 11:
                return MeshCodec3.clearLegacyIdentity(this.context);
            case 12:
                // Same as kind 4: load or build an identity, store it in MeshRuntime and pick a
                // new nickname.
                Object identityResult2;
                try {
                    identityResult2 = MeshCodec3.loadOrCreateIdentity(this.context);
                } catch (Throwable t) {
                    identityResult2 = a.a_2.q(t);
                }
                Curve25519Key loadOrCreateIdentity2 = (Curve25519Key) (identityResult2 instanceof I3.m_2 ? null : identityResult2);
                if (loadOrCreateIdentity2 == null) {
                    byte[] seed2 = i3.s_2.a(32);
                    seed2[0] = (byte) (seed2[0] | 7);
                    byte lastByte2 = seed2[31];
                    seed2[31] = (byte) ((lastByte2 & 63) | 128);
                    byte[] privateKey2 = F2.X_2.b(i3.s_2.a(32)).b;
                    byte[] privateKeyCopy2 = Arrays.copyOf(privateKey2, privateKey2.length);
                    X3.j_2.e("getPrivateKey(...)", privateKeyCopy2);
                    loadOrCreateIdentity2 = new Curve25519Key(seed2, privateKeyCopy2);
                }
                MeshRuntime.identity = loadOrCreateIdentity2;
                MeshRuntime meshRuntime16 = MeshRuntime.INSTANCE;
                MeshRuntime.cachedNickname = MeshIds.randomAnonName();
                return I3.B_2.a;
            case 13:
                Context context3 = this.context;
                MeshHistoryStore meshHistoryStore = MeshRuntime.historyStore;
                // Falls back to a store built for this context when MeshRuntime has none, so the
                // history file is still targeted.
                if (meshHistoryStore == null) {
                    meshHistoryStore = new MeshHistoryStore(context3);
                }
                int failures;
                // The file and key deletions run under the store's own monitor. They therefore
                // don't interleave with other code that locks the same instance.
                synchronized (meshHistoryStore) {
                    failures = !SecureUtils.secureDelete(meshHistoryStore.historyFile) ? 1 : 0;
                    File parentFile = meshHistoryStore.historyFile.getParentFile();
                    String name = meshHistoryStore.historyFile.getName();
                    // The .tmp file beside the history file is removed as well, and each step that
                    // fails adds one to failures.
                    if (!SecureUtils.secureDelete(new File(parentFile, name + ".tmp"))) {
                        failures++;
                    }
                    Object keyRemoved;
                    // Deletes the history key alias from the Android keystore when it is present,
                    // and succeeds only if the alias is gone afterwards. An alias that never
                    // existed counts as removed, and any keystore exception counts as a failure.
                    try {
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        keyStore.load(null);
                        if (keyStore.containsAlias("pyblock_mesh_history_v1")) {
                            keyStore.deleteEntry("pyblock_mesh_history_v1");
                        }
                        keyRemoved = Boolean.valueOf(!keyStore.containsAlias("pyblock_mesh_history_v1"));
                    } catch (Throwable t) {
                        keyRemoved = a.a_2.q(t);
                    }
                    if (!((Boolean) (keyRemoved instanceof I3.m_2 ? Boolean.FALSE : keyRemoved)).booleanValue()) {
                        failures++;
                    }
                }
                // Returns the failure count, from 0 to 3. For example, if the file is deleted, the
                // .tmp delete fails and the key is removed, the result is 1.
                return Integer.valueOf(failures);
            case 14:
                Context context4 = this.context;
                MeshRuntime meshRuntime18 = MeshRuntime.INSTANCE;
                MeshSessionHandle meshSessionHandle2 = MeshRuntime.groupsOrNull();
                if (meshSessionHandle2 != null) {
                    meshSessionHandle2.reset();
                }
                MeshRelayManager.INSTANCE.reset();
                Object groupsCleared2;
                try {
                    ConcurrentHashMap cacheRef = SecurePrefsStore.cache;
                    groupsCleared2 = Boolean.valueOf(SecurePrefsStore.getEncryptedPrefs(context4, "pyblock_mesh_groups", "pyblock_mesh_groups_legacy", true).edit().clear().commit());
                } catch (Throwable t) {
                    groupsCleared2 = a.a_2.q(t);
                }
                boolean booleanValue2 = ((Boolean) (groupsCleared2 instanceof I3.m_2 ? Boolean.FALSE : groupsCleared2)).booleanValue();
                ConcurrentHashMap prefsCache2 = SecurePrefsStore.cache;
                boolean deletePrefs2 = SecurePrefsStore.deletePrefs(context4, "pyblock_mesh_groups");
                return Integer.valueOf((deletePrefs2 || booleanValue2) ? 0 : 1);
            case 15:
                // Kinds 15, 17 and 19 start the model download, while 18 and 20 only call
                // prepareDownload.
                l4.W_2 stateFlow4 = ModelDownloadController.stateFlow;
                ModelDownloadController.startDownload(this.context);
                return I3.B_2.a;
            case 16:
                l4.W_2 stateFlow5 = ModelDownloadController.stateFlow;
                Context context5 = this.context;
                X3.j_2.f("ctx", context5);
                // A ModelStatusChecker is launched in the controller's scope only when
                // cancelActiveJob returns a job. A null return means there is no follow-up.
                i4.p0 cancelActiveJob = ModelDownloadController.cancelActiveJob();
                if (cancelActiveJob != null) {
                    ModelStatusChecker modelStatusChecker = new ModelStatusChecker(cancelActiveJob, context5, null);
                    i4.A_2.v(ModelDownloadController.scope, null, null, modelStatusChecker, 3);
                }
                return I3.B_2.a;
            case 17:
                l4.W_2 stateFlow6 = ModelDownloadController.stateFlow;
                ModelDownloadController.startDownload(this.context);
                return I3.B_2.a;
            case 18:
                l4.W_2 stateFlow7 = ModelDownloadController.stateFlow;
                ModelDownloadController.prepareDownload(this.context);
                return I3.B_2.a;
            case 19:
                l4.W_2 stateFlow8 = ModelDownloadController.stateFlow;
                ModelDownloadController.startDownload(this.context);
                return I3.B_2.a;
            case 20:
                l4.W_2 stateFlow9 = ModelDownloadController.stateFlow;
                ModelDownloadController.prepareDownload(this.context);
                return I3.B_2.a;
            case 21:
                Context context6 = this.context;
                // Shows a toast whose text is a string resource looked up from this context.
                String string = context6.getString(2131758640);
                X3.j_2.e("getString(...)", string);
                BlakeMessageContent.showToast(context6, string);
                return I3.B_2.a;
            case 22:
                Context context7 = this.context;
                // Haptic feedback is used only when CoreUtils.enabled is set and its vibrator
                // exists and reports hardware. Otherwise vibrator stays null and the link opens
                // without it.
                if (CoreUtils.enabled) {
                    Vibrator vibrator2 = CoreUtils.vibrator;
                    if (vibrator2 != null) {
                        if (!vibrator2.hasVibrator()) {
                            vibrator2 = null;
                        }
                        if (vibrator2 != null) {
                            vibrator = vibrator2;
                        }
                    }
                }
                if (vibrator != null) {
                    try {
                        // Sends a 14 ms one-shot pulse. Any error from vibrate is caught, so the
                        // link still opens.
                        vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                    } catch (Throwable t) {
                        a.a_2.q(t);
                    }
                }
                try {
                    Uri uri = Uri.parse("https://t.me/examplechannel");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which the platform needs when
                    // starting an activity from a context that is not an activity. A failure, such
                    // as no app handling the URI, is caught and ignored.
                    context7.startActivity(new Intent("android.intent.action.VIEW", uri).addFlags(268435456));
                } catch (Throwable t) {
                    a.a_2.q(t);
                }
                return I3.B_2.a;
            case 23:
                SharedPreferences sharedPreferences = PrivacyMode.prefs;
                // Switches the privacy blur setting through PrivacyMode for this context.
                PrivacyMode.toggleBlur(this.context);
                return I3.B_2.a;
            case 24:
                Context context8 = this.context;
                // Tries the store link, then the package page, then the web site, and stops at the
                // first startActivity that does not throw. If all three throw, nothing opens and
                // the task still returns normally.
                Iterator urls = ((List<String>) Z3.a_2.E(new String[]{"market://details?id=io.heckel.ntfy", "https://f-droid.org/packages/io.heckel.ntfy/", "https://ntfy.sh/"})).iterator();
                while (urls.hasNext()) {
                    Object opened;
                    try {
                        Uri uri2 = Uri.parse((String) urls.next());
                        context8.startActivity(new Intent("android.intent.action.VIEW", uri2).addFlags(268435456));
                        opened = Boolean.TRUE;
                    } catch (Throwable t) {
                        opened = a.a_2.q(t);
                    }
                    // A caught exception counts as false, so the loop moves on to the next URI.
                    if (((Boolean) (opened instanceof I3.m_2 ? Boolean.FALSE : opened)).booleanValue()) {
                        break;
                    }
                }
                return I3.B_2.a;
            case 25:
                Context context9 = this.context;
                try {
                    Uri uri3 = Uri.parse("https://pool.example:8443");
                    context9.startActivity(new Intent("android.intent.action.VIEW", uri3).addFlags(268435456));
                } catch (Throwable t) {
                    a.a_2.q(t);
                }
                return I3.B_2.a;
            case 26:
                LanguageSettings languageSettings = LanguageSettings.INSTANCE;
                // Passes null as the target for this context.
                LanguageSettings.setTarget(this.context, null);
                return I3.B_2.a;
            case 27:
                AppUpdater appUpdater = AppUpdater.INSTANCE;
                AppUpdater.startDownload(this.context);
                return I3.B_2.a;
            case 28:
                AppUpdater appUpdater2 = AppUpdater.INSTANCE;
                X3.j_2.f("ctx", this.context);
                // Cancels any running updater job first. The state is set to Available only if
                // currentVersion returns a version; with no version the state is left as it was.
                kotlinx.coroutines.Job job = AppUpdater.job;
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                AndroidVersion currentVersion = AppUpdater.currentVersion();
                if (currentVersion != null) {
                    l4.W_2 stateFlow10 = AppUpdater.state;
                    Available available = new Available(currentVersion);
                    stateFlow10.getClass();
                    stateFlow10.k(null, available);
                }
                return I3.B_2.a;
            // Any kind outside 0 to 28, including negative values, starts the update download just
            // like kind 27.
            default:
                AppUpdater appUpdater3 = AppUpdater.INSTANCE;
                AppUpdater.startDownload(this.context);
                return I3.B_2.a;
        }
    }
}
