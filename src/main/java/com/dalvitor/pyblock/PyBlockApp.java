/*
 * Sets up each app process at startup and routes some preference files away from the platform.
 * Isolated and decode processes return at once. A normal process may reopen a wallet space that a
 * running ":restart" process staged, then installs a crash handler, sends native stderr to a log
 * file, loads saved preferences into shared static state, starts background threads, tracks
 * networks, checks the encrypted DM archive and schedules a periodic sweep job. The two preference
 * overrides use the same SpaceRegistry.isRedirected test, so get and delete always agree on where
 * a name lives, and onTrimMemory hands loaded assistant runtime memory to a background cleanup
 * task.
 */
package com.dalvitor.pyblock;

import app.dm.ActionRunner;
import app.dm.ChatOps;
import app.dm.DmMessage;

import app.canary.BackgroundTask;
import app.canary.CryptoHelper;
import app.canary.KeyBlob;
import app.canary.PendingEditor;
import app.canary.SpaceRegistry;
import app.canary.TaskRunner;
import app.canary.WalletStore;
import app.canary.WalletStateMigrator;
import app.canary.WrappedKey;

import app.mnemonic.ImageCodec;

import app.account.AppSettings;
import app.account.ValidationState;
import app.account.PreferenceStore;
import app.account.DefaultAddress;
import app.account.DeviceAuth;
import app.account.LocaleManager;
import app.account.PrivacyMode;
import app.account.SecurePrefsStore;
import app.account.PrivacyPrefs;
import app.account.ThermalListener;
import app.account.ThermalState;
import app.account.Globals;

import I3.Pair;

import app.vault.ServiceStopper;
import app.vault.VaultKeys;

import app.media.DecodeClient;

import X3.Intrinsics;

import app.util.AppUtils;

import app.assistant.AssistantModelManager;
import app.assistant.CacheCleanupTask;
import app.assistant.ModelRuntime;
import app.assistant.ShieldPrefs;

import app.ui.StickerPackSource;

import app.media2.MeshMessageHeader;
import app.media2.LanguageSettings;
import app.media2.RecordingFileFilter;
import app.media2.StickerCatalog;

import app.crash.CrashHandler;
import app.crash.LogExtractor;

import app.crypto.SelfTestRegistry;

import app.zaldanix.GeboRepository;

import app.group.GroupSyncManager;

import app.warm.PrefsWarmTask;


import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.system.Os;
import android.system.OsConstants;
import android.util.Log;

import com.dalvitor.pyblock.data.mesh.DispatchTask3;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.model.TrackedAddress;
import com.dalvitor.pyblock.data.net.NetworkState;
import com.dalvitor.pyblock.data.net.ValueTransform;
import com.dalvitor.pyblock.data.nostr.EphemeralSweep$Job;
import com.dalvitor.pyblock.ui.blake.FontLoader;
import com.dalvitor.pyblock.ui.blake.RequestGate;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** PyBLOCKchat's app entry point. */
public final class PyBlockApp extends Application {

    /**
     * For a redirected name, no file is deleted: a PendingEditor over the registry's preferences
     * is marked cleared and committed, and that commit's result is returned. A null name, or one
     * that is not redirected, goes to the platform.
     */
    @Override
    public final boolean deleteSharedPreferences(String name) {
        if (name != null && SpaceRegistry.isRedirected(name)) {
            PendingEditor editor = new PendingEditor(SpaceRegistry.getPrefs(name));
            editor.cleared = true;
            return editor.commit();
        }
        return super.deleteSharedPreferences(name);
    }

    /**
     * The mode argument only matters for names that are not redirected, because redirected names
     * never reach the platform call.
     */
    @Override
    public final SharedPreferences getSharedPreferences(String name, int mode) {
        // Redirected names are served by the space registry instead of the platform.
        if (name != null && SpaceRegistry.isRedirected(name)) {
            return SpaceRegistry.getPrefs(name);
        }
        SharedPreferences prefs = super.getSharedPreferences(name, mode);
        Intrinsics.e("getSharedPreferences(...)", prefs);
        return prefs;
    }

    /**
     * The steps run in a fixed order on the main thread: process checks, claim restore, crash
     * handling, log setup, then loading state and starting workers, with the cover store last.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // Isolated processes (app ids 90000..99999 before API 28) do no setup at all.
        boolean isolated;
        // Before API 28 the app id is the uid modulo 100000. For example, uid 1099005 gives app id
        // 99005, which lies in the isolated range 90000..99999.
        if (Build.VERSION.SDK_INT >= 28) {
            isolated = android.os.Process.isIsolated();
        } else {
            int appId = android.os.Process.myUid() % 100000;
            isolated = 90000 <= appId && appId < 100000;
        }
        if (isolated) {
            return;
        }
        // A decode child process must do nothing but decode.
        if (DecodeClient.isDecodeProcess(this)) {
            return;
        }

        // If the ":restart" process is alive, take the claim it staged for us and
        // reopen that space from the matching wallet slot.
        restoreClaim: {
            if (!DecodeClient.isDecodeProcess(this)) {
                Object activityService = getSystemService("activity");
                ActivityManager activityManager;
                if (activityService instanceof ActivityManager) {
                    activityManager = (ActivityManager) activityService;
                } else {
                    activityManager = null;
                }
                if (activityManager != null) {
                    // This is the process name that each running process is compared with below.
                    String restartProcess = A.n_2.k(getPackageName(), ":restart");
                    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                    // A null or empty process list skips the restore. If the loop runs out without
                    // a name match, the break leaves the whole labeled block. A match exits the
                    // loop and continues to the provider call.
                    if (processes != null && !processes.isEmpty()) {
                        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break restoreClaim;
                            }
                        } while (!Intrinsics.areEqual(iterator.next().processName, restartProcess));
                        Object taken;
                        try {
                            // Any exception from the provider call is caught. If the result is an
                            // I3.m_2 instance, or the provider returns nothing, claim is null and
                            // no space is opened.
                            taken = getContentResolver().call(DecodeClient.restartProviderUri(this), "take", null, null);
                        } catch (Throwable t) {
                            taken = a.a_2.q(t);
                        }
                        Bundle claim = (Bundle) (taken instanceof I3.m_2 ? null : taken);
                        if (claim != null) {
                            // A missing "i" entry yields -1, which fails the slot range check
                            // below.
                            int slot = claim.getInt("i", -1);
                            byte[] key = claim.getByteArray("k");
                            if (key != null) {
                                byte[] cover = claim.getByteArray("c");
                                // The key and cover are removed from the bundle here, so only the
                                // local arrays hold them from this point on.
                                claim.remove("k");
                                claim.remove("c");
                                // The claim is used only when the slot is 0..3, the key is 32
                                // bytes and the cover is 16 bytes. In any other case the key, and
                                // the cover if present, go to j0 and nothing is opened.
                                if (slot >= 0 && slot < 4 && key.length == 32 && cover != null
                                        && cover.length == 16) {
                                    SpaceRegistry registry = SpaceRegistry.INSTANCE;
                                    byte[][] blobs = registry.getV0Store(this).readSlots();
                                    WrappedKey unwrapped;
                                    if (blobs != null) {
                                        byte[] blob = (byte[]) J3.l_2.p0(slot, blobs);
                                        // The slot's blob must be exactly 65536 bytes; a missing
                                        // store, missing slot or other size gives no unwrapped
                                        // key.
                                        if (blob != null && blob.length == 65536) {
                                            // Try the current blob format first, then the older one.
                                            byte[] plain = CryptoHelper.openBlob(key, blob, 2);
                                            // The version is fixed before the fallback runs. So a
                                            // blob that opens only as format 1 records version 1,
                                            // and one that opens as format 2 records 2.
                                            int version = plain != null ? 2 : 1;
                                            if (plain == null && (plain = CryptoHelper.openBlob(key, blob, 1)) == null) {
                                                unwrapped = null;
                                            } else {
                                                // The opened bytes go to j0 whether or not parsing
                                                // succeeds. A parse result of null means no space is
                                                // opened.
                                                x4.y_2 parsed = WalletStateMigrator.decodeContent(plain);
                                                J3.l_2.j0(plain);
                                                if (parsed != null) {
                                                    unwrapped = new WrappedKey(slot, key, J3.l_2.g0(blob, 0, 16), parsed, version, null);
                                                } else {
                                                    unwrapped = null;
                                                }
                                            }
                                        } else {
                                            unwrapped = null;
                                        }
                                    } else {
                                        unwrapped = null;
                                    }
                                    // When unwrapping fails, the key and cover go to j0 and no
                                    // registry state changes.
                                    if (unwrapped == null) {
                                        J3.l_2.j0(key);
                                        J3.l_2.j0(cover);
                                    } else {
                                        // The context and space are set before mesh loading and
                                        // the group resume. Each of those two runs in its own try,
                                        // so a failure in one does not stop the other.
                                        SpaceRegistry.appContext = getApplicationContext();
                                        SpaceRegistry.space = new WalletStore(registry.getH1Store(this), unwrapped);
                                        try {
                                            MeshRuntime.startLoading();
                                        } catch (Throwable t) {
                                            a.a_2.q(t);
                                        }
                                        try {
                                            GroupSyncManager groupSync = GroupSyncManager.INSTANCE;
                                            if (SpaceRegistry.isOpen()) {
                                                groupSync.resume();
                                            }
                                        } catch (Throwable t) {
                                            a.a_2.q(t);
                                        }
                                        // Under the helper's lock, any earlier cover goes to j0
                                        // and is replaced by a copy. The local cover array then
                                        // goes to j0 as well, so the helper holds the only copy.
                                        KeyBlob pending = SpaceRegistry.coverHelper;
                                        synchronized (pending) {
                                            byte[] previous = pending.bytes;
                                            if (previous != null) {
                                                J3.l_2.j0(previous);
                                            }
                                            pending.bytes = Arrays.copyOf(cover, cover.length);
                                        }
                                        J3.l_2.j0(cover);
                                        ((Handler) SpaceRegistry.lazyValue.getValue()).postDelayed(SpaceRegistry.helper, 10000L);
                                    }
                                } else {
                                    J3.l_2.j0(key);
                                    if (cover != null) {
                                        J3.l_2.j0(cover);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // One process-wide crash sink, chained in front of the previous handler.
        final Context crashCtx = getApplicationContext();
        // The previous handler is read before the new one is installed, so CrashHandler gets the
        // old one, or null if none was set.
        final java.lang.Thread.UncaughtExceptionHandler previous =
                java.lang.Thread.getDefaultUncaughtExceptionHandler();
        java.lang.Thread.setDefaultUncaughtExceptionHandler(
                new CrashHandler(previous, crashCtx));

        Object keyguardService = getSystemService("keyguard");
        KeyguardManager keyguardManager = keyguardService instanceof KeyguardManager ? (KeyguardManager) keyguardService : null;
        // The keyguard manager can be null here if the service lookup returned another type.
        RequestGate.INSTANCE.setProvider(new ActionRunner(20, keyguardManager));
        // Both AppUtils contexts are set only when the first is still unset, so an earlier
        // assignment is kept.
        if (AppUtils.context == null) {
            AppUtils.context = AppUtils.appContext = getApplicationContext();
        }
        // The isolated decoder's client binds its service from the app's context.
        DecodeClient.appContext = getApplicationContext();

        // Chat: sweep the video temp dir at process start, since a decrypted video
        // must not outlive a process that died before cleaning up.
        try {
            File videoDir = new File(getCacheDir(), "chat-video");
            // listFiles returns null when the directory is missing. Only entries directly inside
            // are deleted, and failed deletes are ignored.
            java.io.File[] tmp = videoDir.listFiles();
            if (tmp != null) {
                for (java.io.File f : tmp) f.delete();
            }
        } catch (Throwable t) {
            a.a_2.q(t);
        }

        // Keep the last section of the previous log, start a new section for this
        // process, then point fd 2 at the file so native aborts land there.
        try {
            File nativeCrash = new File(getApplicationContext().getNoBackupFilesDir(), "native-stderr.log");
            T3.k_2.k0(nativeCrash,
                    J3.m_2.F0(J3.m_2.Q0(nativeCrash.exists()
                            ? LogExtractor.extractLastSection(J3.m_2.Y0(2000, T3.k_2.h0(nativeCrash)))
                            : J3.u_2.b,
                    "=== process " + android.os.Process.myPid()), "\n", null, null, null, 62) + "\n");
            // The file opens in append mode with owner-only permissions (0600), so writes go after
            // the new header. After dup2, fd 2 keeps the file open, so the original descriptor can
            // be closed. A failure before dup2 leaves stderr unchanged.
            FileDescriptor fd = Os.open(
                    nativeCrash.getPath(),
                    OsConstants.O_WRONLY | OsConstants.O_CREAT | OsConstants.O_APPEND,
                    0600);
            android.system.Os.dup2(fd, OsConstants.STDERR_FILENO);
            Os.close(fd);
        } catch (Throwable t) {
            a.a_2.q(t);
        }

        // The stored "on" flag, false when absent, seeds the blur state.
        PrivacyMode.prefs = getApplicationContext().getSharedPreferences("pyblock.street", 0);
        Boolean streetOn = PrivacyMode.prefs.getBoolean("on", false);
        PrivacyMode.blurState.setValue(streetOn);

        // The loaders are keyed by the BLAKE and SHA header values, each with its own
        // StickerPackSource index. Index 2 is used again below as the warm callback.
        StickerCatalog.selector = new ValueTransform(20);
        Pair[] hashers = new Pair[2];
        hashers[0] = new Pair(MeshMessageHeader.BLAKE, new StickerPackSource(this, 0));
        hashers[1] = new Pair(MeshMessageHeader.SHA, new StickerPackSource(this, 1));
        StickerCatalog.loaders = J3.C_2.f0(hashers);

        new Thread(new TaskRunner(3)).start();

        // Start tracking validated, non-VPN-restricted internet networks once.
        if (NetworkState.connectivityManager == null) {
            ConnectivityManager connectivity = getApplicationContext().getSystemService(ConnectivityManager.class);
            if (connectivity != null) {
                NetworkState.connectivityManager = connectivity;
                // NetworkRequest.Builder includes NOT_VPN by default. Removing it lets VPN
                // networks that offer INTERNET match as well.
                NetworkRequest request = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                        .build();
                try {
                    connectivity.registerNetworkCallback(request, NetworkState.callback);
                } catch (Throwable t) {
                    a.a_2.q(t);
                }
                try {
                    // Network callbacks arrive asynchronously. The current active network is
                    // therefore added directly when it has INTERNET, so refreshOnline starts from
                    // a filled set.
                    Network activeNetwork = connectivity.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(activeNetwork);
                        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            NetworkState.onlineNetworks.add(activeNetwork);
                        }
                    }
                } catch (Throwable t) {
                    a.a_2.q(t);
                }
                NetworkState.refreshOnline();
            }
        }

        // Warm the secure prefs off the main thread.
        List prefsFiles = Z3.a_2.D(new Pair("pyblock_nostr", "pyblock_nostr_legacy"));
        StickerPackSource warmCallback = new StickerPackSource(this, 2);
        Context warmContext = getApplicationContext();
        Thread warmThread = new Thread(new PrefsWarmTask(prefsFiles, warmCallback, warmContext, 1));
        warmThread.setName("securePrefsWarm");
        warmThread.setPriority(5);
        warmThread.start();

        // The flag is checked and set under the registry's lock, so repeated onCreate calls start
        // at most one self-test thread. As a daemon, that thread does not keep the process alive.
        synchronized (SelfTestRegistry.INSTANCE) {
            if (!SelfTestRegistry.selfTestsEnabled) {
                SelfTestRegistry.selfTestsEnabled = true;
                Context selfTestContext = getApplicationContext();
                Thread selfTest = new Thread(new BackgroundTask(selfTestContext, 8), "crypto-selftest");
                selfTest.setDaemon(true);
                selfTest.start();
            }
        }

        // Round-trip a probe message through the DM archive format and key to check
        // that conversations can be persisted this session.
        int archiveOk;
        // The probe file holds a random 12-byte IV followed by the GCM output, which is ciphertext
        // plus a 128-bit tag. On read-back, the first 12 bytes are the IV and the rest is
        // decrypted. A wrong key or changed bytes throws, and that counts as failure.
        try {
            SecretKeySpec archiveKey = ChatOps.archiveKey(this);
            if (archiveKey != null) {
                List probe = Z3.a_2.D(new DmMessage("abc", "peer", true, "round trip / \u2713", 1700000000L, null, null, null,
                        null, 992));
                String encoded = ChatOps.encodeArchive(J3.D_2.a0(new Pair("peer", probe)));
                Charset utf8 = f4.a_2.a;
                byte[] plain = encoded.getBytes(utf8);
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                Cipher encrypt = Cipher.getInstance("AES/GCM/NoPadding");
                encrypt.init(Cipher.ENCRYPT_MODE, archiveKey, new GCMParameterSpec(128, iv));
                byte[] sealed = encrypt.doFinal(plain);
                byte[] stored = J3.l_2.v0(iv, sealed);
                File selfTestFile = new File(getCacheDir(), "dms.selftest");
                T3.k_2.j0(selfTestFile, stored);
                byte[] readBack = T3.k_2.g0(selfTestFile);
                selfTestFile.delete();
                Cipher decrypt = Cipher.getInstance("AES/GCM/NoPadding");
                decrypt.init(Cipher.DECRYPT_MODE, archiveKey, new GCMParameterSpec(128, J3.l_2.g0(readBack, 0, 12)));
                byte[] opened = decrypt.doFinal(J3.l_2.g0(readBack, 12, readBack.length));
                List messages = (List) ChatOps.decodeArchive(new String(opened, utf8)).get("peer");
                DmMessage first;
                if (messages != null) {
                    first = (DmMessage) J3.m_2.x0(messages);
                } else {
                    first = null;
                }
                // The first check succeeds only when first is non-null, so reading first.text and
                // first.mine afterwards cannot hit null. All three of id, text and the mine flag
                // must match.
                if (Intrinsics.areEqual(first != null ? first.id : null, "abc")
                        && Intrinsics.areEqual(first.text, "round trip / \u2713") && first.mine) {
                    archiveOk = 1;
                } else {
                    archiveOk = 0;
                }
            } else {
                archiveOk = 0;
            }
        } catch (Exception e) {
            archiveOk = 0;
        }
        // The result only decides whether this warning is logged; startup continues either way.
        if (archiveOk == 0) {
            Log.w("PyBLOCKchat", "DM archive round-trip failed \u2014 conversations will not persist this session");
        }

        // The font loads once per process, and only on API 29 or later. A failure stores null and
        // logs a warning instead of throwing.
        if (Build.VERSION.SDK_INT >= 29 && FontLoader.cachedTypeface == null) {
            try {
                FontLoader.cachedTypeface = FontLoader.loadTypeface(this);
            } catch (Throwable t) {
                Log.w("BlakeRuneFont", "mono typeface unavailable \u2014 using Compose fonts + rune spans", t);
                FontLoader.cachedTypeface = null;
            }
        }

        LocaleManager.applyLocale(this);
        LanguageSettings.load(this);
        DecodeClient.appContext = getApplicationContext();

        // Restore the tracked addresses; an unreadable list falls back to empty.
        Object emptyList = J3.u_2.b;
        SharedPreferences addressPrefs = getSharedPreferences("pyblock.addresses", 0);
        l4.W_2 tracked = Globals.stateFlow;
        Object decoded;
        try {
            String storedTracked = addressPrefs.getString("tracked", null);
            if (storedTracked != null) {
                x4.c_2 json = Globals.json;
                decoded = (List) json.b(storedTracked, new w4.c_2(TrackedAddress.Companion.serializer(), 0));
                if (decoded == null) {
                    decoded = emptyList;
                }
            } else {
                decoded = emptyList;
            }
        } catch (Throwable t) {
            decoded = a.a_2.q(t);
        }
        Object restored = !(decoded instanceof I3.m_2) ? decoded : emptyList;
        tracked.k(null, restored);

        VaultKeys.INSTANCE.initFlags(this);
        ShieldPrefs.INSTANCE.load(this);
        // The assistant's features follow their switches (shield_ai, send_ai) and its language the app's.
        app.assistant.ScamGuard.INSTANCE.setAlternate(new ValueTransform(25));
        app.assistant.ScamGuard.INSTANCE.setEligibility(new app.vault.ServiceFactory(23));
        // The assistant manager's context is set only if it is still unset.
        if (AssistantModelManager.appContext == null) {
            AssistantModelManager.appContext = getApplicationContext();
        }

        // Voice clips that outlived their process are swept here.
        try {
            // Only the no-backup directory's direct entries that RecordingFileFilter accepts are
            // deleted, and failures are ignored.
            File[] strays = getNoBackupFilesDir().listFiles(new RecordingFileFilter());
            if (strays != null) {
                for (File f : strays) f.delete();
            }
        } catch (Throwable t) {
            a.a_2.q(t);
        }

        // The palette is null when none was saved, and that null is published as the state.
        String palette = (PrivacyPrefs.prefs = getSharedPreferences("pyblock.theme", 0)).getString("palette", null);
        PrivacyPrefs.state.setValue(palette);

        // The Arcade's visuals switch; defaults to visuals on.
        boolean visuals = getSharedPreferences("pyblock.arcade", 0).getBoolean("visuals", true);
        ValidationState.debugEnabled.setValue(visuals);

        if (Build.VERSION.SDK_INT >= 29) {
            Object powerService = getApplicationContext().getSystemService("power");
            PowerManager powerManager;
            if (powerService instanceof PowerManager) {
                powerManager = (PowerManager) powerService;
            } else {
                powerManager = null;
            }
            if (powerManager != null) {
                try {
                    // Thermal status 3 and above is severe or worse.
                    Boolean alreadyHot = powerManager.getCurrentThermalStatus() >= 3;
                    ThermalState.thermalState.setValue(alreadyHot);
                    // The current status is published before the listener is added, so the state
                    // is correct before the first change event. An exception while reading the
                    // status also skips adding the listener.
                    powerManager.addThermalStatusListener(new ThermalListener());
                } catch (Throwable t) {
                    a.a_2.q(t);
                }
            }
        }

        Object devicePrefs;
        try {
            devicePrefs = SecurePrefsStore.open(this, "pyblock.device.enc", "pyblock.device", false);
        } catch (Throwable t) {
            devicePrefs = a.a_2.q(t);
        }
        // A device store that fails to open leaves DeviceAuth.prefs null instead of aborting
        // startup.
        DeviceAuth.prefs = (SharedPreferences) (devicePrefs instanceof I3.m_2 ? null : devicePrefs);

        Object authResult;
        try {
            authResult = SecurePrefsStore.open(this, "pyblock.auth.enc", "pyblock.auth", false);
        } catch (Throwable t) {
            authResult = a.a_2.q(t);
        }
        // When the auth store fails to open, PreferenceStore.prefs is null, and both the token and
        // pubkey states are set to null.
        SharedPreferences authPrefs = (SharedPreferences) (authResult instanceof I3.m_2 ? null : authResult);
        PreferenceStore.prefs = authPrefs;
        String token = authPrefs != null ? authPrefs.getString("token", null) : null;
        PreferenceStore.pendingState.setValue(token);
        SharedPreferences storedAuth = PreferenceStore.prefs;
        String pubkey = storedAuth != null ? storedAuth.getString("pubkey", null) : null;
        PreferenceStore.savedState.setValue(pubkey);

        int freeLives;
        // A stored "free" value is always used when present. When the key is missing, the count
        // starts at 3.
        if ((AppSettings.prefs = getSharedPreferences("pyblock.lives", 0)).contains("free")) {
            freeLives = AppSettings.prefs.getInt("free", 3);
        } else {
            freeLives = 3;
        }
        AppSettings.syncState.i(freeLives);
        String storedSkin = AppSettings.prefs.getString("skin", "orange");
        // Skin falls back to "orange" and the defender name to an empty string, so the states
        // never get null.
        String skin = storedSkin != null ? storedSkin : "orange";
        AppSettings.themeState.setValue(skin);

        String storedName = getSharedPreferences("pyblock.defender", 0).getString("name", "");
        String defenderName = storedName != null ? storedName : "";
        DefaultAddress.selectedAddress.setValue(defenderName);

        // The pool sync and the DispatchTask3 thread start after all the preference-backed state
        // above is loaded.
        GeboRepository.launchPoolSync(this);
        new Thread(new DispatchTask3(10, this)).start();

        // Periodic ephemeral sweep, scheduled once and persisted across reboots.
        JobScheduler js = getSystemService(JobScheduler.class);
        // The same id is used to look up and to schedule the job, so a job that is already pending
        // is never replaced. The period of 900000 ms is 15 minutes.
        if (js != null && js.getPendingJob(6168333) == null) {
            ComponentName cn = new ComponentName(this, EphemeralSweep$Job.class);
            JobInfo job = (new JobInfo.Builder(6168333, cn)).setPeriodic(900000L).setPersisted(true).build();
            Object scheduled;
            try {
                scheduled = js.schedule(job);
            } catch (Throwable t) {
                scheduled = a.a_2.q(t);
            }
            // Any scheduling exception, such as a rejected persisted job, is caught. A non-null
            // failure from I3.n_2.a is only logged.
            Throwable failure = I3.n_2.a(scheduled);
            if (failure != null) {
                Log.w("PyBLOCKchat", "sweep schedule: " + failure.getMessage());
            }
        }

        ServiceStopper.run(this);
        ImageCodec.clearCache(this);

        // Storing the cover runs last, after every other startup step.
        SpaceRegistry.maybeStoreCover(this);
    }

    /**
     * Cleanup runs only at RUNNING_CRITICAL (15), or at COMPLETE (80) and above. Levels such as
     * UI_HIDDEN (20) do nothing. The task runs on the assistant executor, and only when a runtime
     * is loaded.
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL || level >= TRIM_MEMORY_COMPLETE) {
            ModelRuntime runtime = AssistantModelManager.loadedRuntime;
            if (runtime != null) {
                AssistantModelManager.executor.execute(new CacheCleanupTask(runtime, 2));
            }
        }
    }

    public static final int $stable = 0;
    // Read (and unused) by StickerPackSource.
    public static final int zero = 0;
}
