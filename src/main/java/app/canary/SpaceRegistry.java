package app.canary;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Process;

import app.checks.NullChecks;
import app.collections.SetUtil;
import app.core.FailureResult;
import app.core.LazyValue;
import app.lambdas.LazyFactory;
import app.norravio.KeyStore2;
import app.mnemonic.ImageCodec;
import app.tor.TorManager;
import app.util.AppUtils;
import app.util2.CommonUtils;
import app.vault.ServiceStopper;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Container-side façade. Holds the currently-open {@link WalletStore} (if
 * any) and provides the read/write/close operations on it.
 */
public final class SpaceRegistry {

    public static final SpaceRegistry INSTANCE = new SpaceRegistry();

    /** The name most callers use for INSTANCE. */
    public static final SpaceRegistry instance = INSTANCE;

    /**
     * Null when no container is open. isOpen, isRedirected and every read and write check it.
     */
    public static volatile WalletStore space;

    public static volatile Context appContext;

    /** SharedPreferences names that are served from the open space. */
    public static final Set<String> redirectedNames = SetUtil.setOf(new String[]{"pyblock_wallets", "pyblock_vault", "pyblock_vault_bio", "pyblockb.wallet", "blake_inflight", "pyblockb.sent", "pyblockb_labels", "pyblockb_contacts", "pyblockb.receive", "pyblock_txnotif", "pyblockb.backup.v1", "pyblock_ricochet", "pyblockb.newaddr.v1", "pyblockb.conflict", "pyblockb.forknative", "pyblockb.lineage", "pyblockb.replay", "pyblockb.chainonly.alerts", "pyblockb.gebo", "pyblockb.gebo.notified", "pyblockb.gebo.wizard", "pyblockb.ixderex", "pyblockb.ixderex.feature", "pyblock_paynym", "pyblock_paynym_idx", "pyblock_paynym_extsenders", "pyblock_paynym_contacts", "pyblock_paynym_bindings", "pyblock_paynym_intro", "pyblock_addressbook", "pyblockb.rentals.paidTx", "pyblockb.seedscan"});

    public static final Set<String> outboxNames = SetUtil.setOf(new String[]{"tx_outbox.v1", "offline_coins.v1", "fork-verdicts.v1.json", "neutrino-handed.v1.json"});

    /**
     * The "file:" entry matches the section-key format used by readFileBytes and writeFileBytes.
     */
    public static final Set<String> forkFileNames = SetUtil.setOf(new String[]{"pyblockb.lineage", "pyblockb.forknative", "file:fork-verdicts.v1.json", "pyblock_txnotif"});

    public static final KeyBlob coverHelper = new KeyBlob();

    public static final LazyValue lazyValue = CommonUtils.lazyOf(new LazyFactory(21));

    public static final TaskRunner helper = new TaskRunner(1);

    /**
     * 0 means no cover run has happened yet in this process. The value is in memory only.
     */
    public static volatile long lastCoverTime;

    public static volatile StorageInitializer cachedV0;

    public static volatile KeyStore2 cachedH1;

    public static volatile PinGuard cachedT;

    public static volatile CanaryStore cachedStore0;

    public static volatile CanaryStore cachedStore1;

    public static boolean isOpen() { return space != null; }

    // Callers ask "is a space open" under these names too: mesh, Gebo and miner settings stay
    // restricted, and paynym state stays apart, while one is.
    public static boolean isActive() { return isOpen(); }

    public static boolean isRestricted() { return isOpen(); }

    public static boolean disabled() { return isOpen(); }

    public static boolean isRunning() { return isOpen(); }

    /** Closes the open space; see shutdown. */
    public static void close() { shutdown(); }

    /** @return the live store, or null when no container is open. */
    public static WalletStore getSpace() { return space; }

    /** True when a container is open and [name] is served from it. */
    public static boolean isRedirected(String name) {
        NullChecks.checkParameterNotNull("name", name);
        // Both must hold. With no container open, even listed names go to ordinary preference
        // files.
        return isOpen() && redirectedNames.contains(name);
    }

    /**
     * Returns a vault-backed prefs view for [name]. Throws if no container is
     * open.
     */
    public static CanarySharedPreferences getPrefs(String name) {
        NullChecks.checkParameterNotNull("name", name);
        // Read once into a local, so a concurrent change of space cannot swap stores partway
        // through.
        WalletStore store = space;
        if (store == null) throw new IllegalStateException("no space open");
        // Views are cached per store under its lock, so the same name returns the same instance
        // while that store stays open.
        synchronized (store.lock) {
            HashMap hashMap = store.cache;
            CanarySharedPreferences sharedPreferences = (CanarySharedPreferences) hashMap.get(name);
            if (sharedPreferences == null) {
                sharedPreferences = new CanarySharedPreferences(name, store);
                hashMap.put(name, sharedPreferences);
            }
            return sharedPreferences;
        }
    }

    /**
     * Read a redirected file entry. Returns null when no container is
     * open, the entry was never written, or the stored value is corrupt.
     */
    public static byte[] readFileBytes(String name) {
        WalletStore store = space;
        if (store == null) return null;
        synchronized (store.lock) {
            // The entry for "tx_outbox.v1" lives in section "file:tx_outbox.v1", with its Base64
            // text under key "b".
            Map map = (Map) store.sections.get("file:".concat(name));
            Object obj = map != null ? map.get("b") : null;
            String str = obj instanceof String ? (String) obj : null;
            if (str == null) return null;
            Object obj2;
            try {
                // Invalid Base64 throws IllegalArgumentException, which is turned into a failure
                // here, so readFileBytes returns null.
                obj2 = Base64.getDecoder().decode(str);
            } catch (Throwable th) {
                obj2 = a.a_2.q(th);
            }
            byte[] bArr = null;
            if (!(obj2 instanceof FailureResult)) {
                bArr = (byte[]) obj2;
            }
            return bArr;
        }
    }

    /**
     * Write a redirected file entry. A null [bytes] removes the key
     * (so [readFileBytes] returns null again). Returns true when the save
     * succeeded; otherwise the previous entry is restored and false is
     * returned.
     */
    public static boolean writeFileBytes(byte[] bytes, String name) {
        WalletStore store = space;
        if (store == null) return false;
        synchronized (store.lock) {
            HashMap sections = store.sections;
            String key = "file:".concat(name);
            Object entry = sections.get(key);
            if (entry == null) {
                entry = new HashMap();
                sections.put(key, entry);
            }
            Map map = (Map) entry;
            // Snapshot taken before the change, so a failed save can restore the previous entry.
            HashMap hashMap = new HashMap(map);
            if (bytes != null) {
                map.put("b", Base64.getEncoder().encodeToString(bytes));
            } else {
                map.remove("b");
            }
            // When saveIfChanged returns false, the entry's contents are rolled back. A section
            // created above stays in sections, but empty.
            if (store.saveIfChanged()) return true;
            map.clear();
            map.putAll(hashMap);
            return false;
        }
    }

    /**
     * Closes the open container: saves pending changes, closes its config,
     * scrubs the clipboard and caches, cleans up Tor and then kills the
     * process.
     */
    public static void shutdown() {
        // With nothing open, shutdown returns without killing the process.
        WalletStore store = space;
        if (store == null) return;
        try {
            // Save errors are swallowed, so the config close, scrub and kill still run.
            if (store.dirty) store.saveIfChanged();
        } catch (Throwable e) { a.a_2.q(e); }
        store.config.wipeKeys();

        Context ctx = appContext;
        if (ctx != null) clearClipboardAndState(ctx);

        try {
            TorManager torManager = TorManager.INSTANCE;
            TorManager.cleanupCache();
        } catch (Throwable e) { a.a_2.q(e); }

        // Ends the process. The open space and every cached store vanish with it, and nothing
        // after this line runs.
        Process.killProcess(Process.myPid());
    }

    /**
     * Starts the "storeCover" background thread, at most once every six
     * hours.
     */
    public static void maybeStoreCover(Context ctx) {
        NullChecks.checkParameterNotNull("ctx", ctx);
        long now = System.currentTimeMillis();
        // 21600000 ms = 6 h. The first call in a process always runs because lastCoverTime starts
        // at 0.
        if (lastCoverTime != 0 && now - lastCoverTime < 21600000) return;
        lastCoverTime = now;
        Context appCtx = ctx.getApplicationContext();
        // The background thread gets the application context, not the caller's context.
        Thread t = new Thread(new ContextTask(appCtx, 0));
        t.setName("storeCover");
        t.start();
    }

    /** Lazily creates the shared store of kind 0. */
    public final CanaryStore getStore0(Context ctx) {
        // Double-checked locking on INSTANCE with a volatile field, so at most one kind-0 store is
        // created per process.
        NullChecks.checkParameterNotNull("ctx", ctx);
        CanaryStore canaryStore = cachedStore0;
        if (canaryStore == null) {
            synchronized (this) {
                CanaryStore canaryStore2 = cachedStore0;
                canaryStore = canaryStore2;
                if (canaryStore2 == null) {
                    // All the cached stores are built on the single StorageInitializer from
                    // getV0Store.
                    canaryStore = new CanaryStore(INSTANCE.getV0Store(ctx), 0);
                    cachedStore0 = canaryStore;
                }
            }
        }
        return canaryStore;
    }

    public final PinGuard getTypedStore(Context ctx) {
        NullChecks.checkParameterNotNull("ctx", ctx);
        PinGuard pinGuard = cachedT;
        if (pinGuard == null) {
            synchronized (this) {
                PinGuard pinGuard2 = cachedT;
                pinGuard = pinGuard2;
                if (pinGuard2 == null) {
                    pinGuard = new PinGuard(INSTANCE.getV0Store(ctx));
                    cachedT = pinGuard;
                }
            }
        }
        return pinGuard;
    }

    /** Lazily creates the shared store of kind 1. */
    public final CanaryStore getStore1(Context ctx) {
        NullChecks.checkParameterNotNull("ctx", ctx);
        CanaryStore canaryStore = cachedStore1;
        if (canaryStore == null) {
            synchronized (this) {
                CanaryStore canaryStore2 = cachedStore1;
                canaryStore = canaryStore2;
                if (canaryStore2 == null) {
                    canaryStore = new CanaryStore(INSTANCE.getV0Store(ctx), 1);
                    cachedStore1 = canaryStore;
                }
            }
        }
        return canaryStore;
    }

    /** The key store callers unlock and verify against; see getH1Store. */
    public final KeyStore2 getKeyStore(Context ctx) {
        return getH1Store(ctx);
    }

    public final KeyStore2 getH1Store(Context ctx) {
        NullChecks.checkParameterNotNull("ctx", ctx);
        KeyStore2 keyStore2 = cachedH1;
        if (keyStore2 == null) {
            synchronized (this) {
                KeyStore2 keyStore22 = cachedH1;
                keyStore2 = keyStore22;
                if (keyStore22 == null) {
                    keyStore2 = new KeyStore2(INSTANCE.getV0Store(ctx));
                    cachedH1 = keyStore2;
                }
            }
        }
        return keyStore2;
    }

    public final StorageInitializer getV0Store(Context ctx) {
        // ctx is only used on the first call, and only its application context is kept.
        StorageInitializer storageInitializer = cachedV0;
        if (storageInitializer == null) {
            synchronized (this) {
                StorageInitializer storageInitializer2 = cachedV0;
                storageInitializer = storageInitializer2;
                if (storageInitializer2 == null) {
                    Context applicationContext = ctx.getApplicationContext();
                    NullChecks.checkExpressionNotNull("getApplicationContext(...)", applicationContext);
                    storageInitializer = new StorageInitializer(applicationContext, 0);
                    cachedV0 = storageInitializer;
                }
            }
        }
        return storageInitializer;
    }

    /** Best-effort scrub of the clipboard, the image cache and running services. */
    public static void clearClipboardAndState(Context ctx) {
        NullChecks.checkParameterNotNull("ctx", ctx);
        try {
            // The clipboard is scrubbed at most once: the flag is cleared after a ClipboardManager
            // is found.
            if (AppUtils.isInitialized) {
                Context applicationContext = ctx.getApplicationContext();
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE. The instanceof check also
                // covers a null result.
                Object systemService = applicationContext.getSystemService("clipboard");
                ClipboardManager clipboardManager = null;
                if (systemService instanceof ClipboardManager) {
                    clipboardManager = (ClipboardManager) systemService;
                }
                if (clipboardManager != null) {
                    AppUtils.clearClipboardIfSame(clipboardManager, "text", AppUtils.lastCopiedTimestamp);
                    AppUtils.isInitialized = false;
                }
            }
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        try {
            ImageCodec.clearCache(ctx);
        } catch (Throwable th2) {
            a.a_2.q(th2);
        }
        try {
            ServiceStopper serviceStopper = ServiceStopper.INSTANCE;
            ServiceStopper.stopAll(ctx);
        } catch (Throwable th3) {
            a.a_2.q(th3);
        }
    }
}
