package com.dalvitor.pyblock;

import app.norravio.LinkRequest;
import app.norravio.WalletManager;

import app.ixderex.IxdeRexFlags;
import app.ixderex.IxdeRexRegistry;
import app.ixderex.UnsubscribeRunner;

import app.canary.EncryptedContext;
import app.canary.KeyBlob;
import app.canary.ReportTimer;
import app.canary.SpaceRegistry;
import app.canary.SystemEventReceiver;
import app.canary.TxBroadcastGate;

import app.tor.TorManager;

import app.vault.LaunchKind;
import app.vault.TimeoutPolicy;

import app.account.KeystoreCipher;
import app.account.LocaleManager;
import app.account.SecurePrefsStore;
import app.account.SubscriptionManager;

import app.perks.TierVisibility;
import app.perks.TierVisibilitySync;

import app.push.GeboHolder;
import app.push.PushKeyState;
import app.push.RentalHolder;

import app.apk.AppUpdater;

import app.group.GroupManager;
import app.group.GroupSyncManager;

import app.utils.PyblockUtils;

import app.ui.ComposeLambda;
import app.ui.ObserveOnResume;
import app.ui.RefreshOnResume;

import app.activity.BaseActivity;
import app.activity.ResultRegistry;
import app.activity.SystemBarController;
import app.activity.SystemBarControllerApi28;
import app.activity.SystemBarControllerApi29;
import app.activity.SystemBarControllerApi30;
import app.activity.SystemBarDefaults;
import app.activity.SystemBarStyle;
import app.activity.SystemBarStyles;

import app.collections.ByteArrays;
import app.collections.CollectionUtil;
import app.collections.MapFactory;
import app.collections.NoElementsSet;
import app.collections.NoEntriesMap;

import app.compat.ContextHelper;
import app.compose.ComposeHost;
import app.composition.RestartableContent;
import app.content.ContentLayout;
import app.contract.ResultContract;
import androidx.compose.material3.CoreUtils;

import app.coroutines.Coroutines;
import app.coroutines.TaskScope;

import app.flow.CombinedFlow;
import app.flow.FlowCollectorTask;
import app.flow.FlowPair;

import app.function.Lambda1;
import app.gatt.GattNotifier;

import app.lang.FailedResult;
import app.lang.Failures;
import app.lang.ValuePair;

import app.policy.RetryPolicy;

import app.result.LifecycleContainer;
import app.result.RegistrationObserver;
import app.result.ResultLauncher;

import app.savedstate.SigHasher;

import app.sequence.SequenceIterable;
import app.sequence.Sequences;

import audio.SoundEffects;

import app.text.TextEncoding;
import app.text.TextMatch;

import androidx.lifecycle.P_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.x;

import com.dalvitor.pyblock.data.chain.ChainBootstrap;
import com.dalvitor.pyblock.data.chain.NeutrinoManager;
import com.dalvitor.pyblock.data.mesh.ForegroundServiceSync;
import com.dalvitor.pyblock.data.mesh.MeshActionRunner;
import com.dalvitor.pyblock.data.mesh.MeshCleanupCoroutine;
import com.dalvitor.pyblock.data.mesh.MeshContactStore;
import com.dalvitor.pyblock.data.mesh.MeshCourierStore;
import com.dalvitor.pyblock.data.mesh.DispatchTask3;
import com.dalvitor.pyblock.data.mesh.MeshGroupStore;
import com.dalvitor.pyblock.data.mesh.MeshHistoryRestore;
import com.dalvitor.pyblock.data.mesh.MeshHistoryStore;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshStateLoader;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.NameRegistry;
import com.dalvitor.pyblock.data.mesh.PeerCallback;
import com.dalvitor.pyblock.data.mesh.SharedPrefsStore;
import com.dalvitor.pyblock.data.mesh.TextNormalizer;
import com.dalvitor.pyblock.data.mesh.VisibilityMode;
import com.dalvitor.pyblock.data.model.Entitlements;
import com.dalvitor.pyblock.push.DmPushService;
import com.dalvitor.pyblock.ui.blake.CollabAddressResolver;
import com.dalvitor.pyblock.ui.blake.MiningSegment;
import com.dalvitor.pyblock.ui.blake.MiningStore;
import com.dalvitor.pyblock.ui.blake.NavTabsHolder;
import com.dalvitor.pyblock.ui.blake.TransferMode;
import com.dalvitor.pyblock.ui.blake.WalletModeHolder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public final class MainActivity extends BaseActivity {
    // Counts started activities so onStop only tears down background
    // work when the last one stops: a configuration change stops the
    // outgoing instance right before the new one starts.
    public static volatile int visibleStartCount = 0;

    // The Compose stability marker that ComposeLambda reads; an activity is never stable.
    public static final int $stable = 8;

    /**
     * True only between an onPause that added FLAG_SECURE and the next onResume, so onResume
     * clears only a flag added here.
     */
    public boolean secureFlagSet = false;

    public final ResultLauncher permissionLauncher;

    public MainActivity() {
        // register the POST_NOTIFICATIONS request; this has to happen
        // before the activity reaches STARTED.
        ResultContract contract = new ResultContract(5);
        ResultRegistry registry = activityResultRegistry;
        // The counter makes each registration key unique, e.g. "activity_rq#0" then
        // "activity_rq#1".
        String key = "activity_rq#" + nextRequestId.getAndIncrement();
        x lifecycle = lifecycleRegistry;
        // Registration is refused once the lifecycle has reached STARTED or later, which is why
        // this runs in the constructor and not in onCreate.
        if (lifecycle.d.compareTo(o_2.STARTED) >= 0) {
            String message = "LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.d
                    + ". LifecycleOwners must call register before they are STARTED.";
            throw new IllegalStateException(message);
        }
        registry.registerKey(key);
        LinkedHashMap containers = registry.keyToLifecycleContainers;
        LifecycleContainer container = (LifecycleContainer) containers.get(key);
        if (container == null) {
            container = new LifecycleContainer(lifecycle);
        }
        // Only an explicit TRUE grant continues to the battery prompt. A denial or null result
        // leaves it unasked from this path.
        RegistrationObserver observer = new RegistrationObserver(registry, key,
                granted -> { if (Boolean.TRUE.equals(granted)) requestBatteryExemption(); }, contract);
        container.lifecycle.a(observer);
        container.observers.add(observer);
        containers.put(key, container);
        permissionLauncher = new ResultLauncher(registry, key, contract, 0);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // wrap the base context before the Activity reads resources.
        super.attachBaseContext(new EncryptedContext(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // edge-to-edge: transparent system bars that follow the dark-mode setting.
        Lambda1 detectDarkMode = SystemBarStyles.detectDarkMode;
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, detectDarkMode);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(SystemBarDefaults.lightScrim,
                SystemBarDefaults.darkScrim, detectDarkMode);
        View decorView = getWindow().getDecorView();
        boolean statusBarIsDark = (Boolean) detectDarkMode.invoke(decorView.getResources());
        boolean navigationBarIsDark = (Boolean) detectDarkMode.invoke(decorView.getResources());
        int sdk = Build.VERSION.SDK_INT;
        // The controller is picked by SDK level: 30+, 29, 28, then the base class for anything
        // older.
        SystemBarController barController = sdk >= 30 ? new SystemBarControllerApi30()
                : sdk >= 29 ? new SystemBarControllerApi29()
                : sdk >= 28 ? new SystemBarControllerApi28()
                : new SystemBarController();
        barController.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView,
                statusBarIsDark, navigationBarIsDark);
        barController.adjustLayout(getWindow());
        // System bars are set up before super.onCreate; keep that order when moving this block.
        super.onCreate(savedInstanceState);

        // capture the claim extra before anything else can read the intent,
        // and clear it from the intent unconditionally.
        final Intent bootCreate = getIntent();
        // The extra is read once and removed from the intent whatever the outcome. Later
        // getIntent() calls in this instance, including the deep-link handlers below, no longer
        // see it.
        final byte[] bootClaim = bootCreate != null
                ? bootCreate.getByteArrayExtra("claim") : null;
        if (bootCreate != null) {
            bootCreate.removeExtra("claim");
        }

        // while the space is open, the launch must carry the expected claim;
        // a match consumes it and cancels the pending callback.
        final boolean claimOk;
        // With the space closed there is nothing to check and every launch passes.
        if (!SpaceRegistry.isOpen()) {
            claimOk = true;
        } else {
            final KeyBlob h = SpaceRegistry.coverHelper;
            // The read, compare and consume run under the KeyBlob's lock so they happen as one
            // step relative to other code that locks the same object.
            synchronized (h) {
                final byte[] expected = h.bytes;
                boolean v;
                // While the space is open but no claim is expected, any launch passes.
                if (expected == null) {
                    v = true;
                } else {
                    // Null claim never matches. MessageDigest.isEqual takes the same time wherever
                    // the arrays differ, so timing does not reveal how much of the claim matched.
                    v = bootClaim != null && MessageDigest.isEqual(expected, bootClaim);
                    // A match wipes and drops the expected bytes, so each expected claim is
                    // accepted at most once. A later launch then sees a null expected value and
                    // passes.
                    if (v) { ByteArrays.wipe(expected); h.bytes = null; }
                }
                claimOk = v;
            }
            // The pending callback is cancelled only on success, and outside the lock.
            if (claimOk) ((Handler) SpaceRegistry.lazyValue.getValue())
                    .removeCallbacks(SpaceRegistry.helper);
        }
        // On a failed claim nothing past this point runs: no locale, feedback, tor, chain or mesh
        // setup, and no content view. The activity finishes right after handing work to a new
        // thread.
        if (!claimOk) {
            if (bootClaim != null) ByteArrays.wipe(bootClaim);
            new Thread(new DispatchTask3(9, this)).start();
            finish();
            return;
        }
        // The local copy is wiped on the success path too, so the claim bytes never outlive this
        // block.
        if (bootClaim != null) ByteArrays.wipe(bootClaim);

        // apply the user-pinned locale.
        LocaleManager.applyLocale(this);

        // load the pay-join feature flag; it stays off while the space is open.
        IxdeRexFlags.prefs = getApplicationContext().getSharedPreferences(
                "pyblockb.ixderex.feature", Context.MODE_PRIVATE);
        // Off whenever the space is open, whatever the stored pref says. The stored value defaults
        // to off.
        IxdeRexFlags.enabledFlag.setValue(!SpaceRegistry.isOpen()
                && IxdeRexFlags.prefs.getBoolean("enabled", false));

        Intent bootIntent = getIntent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GattNotifier.start(this);
        }

        // haptic feedback helpers.
        Context feedbackCtx = getApplicationContext();
        Vibrator defaultVibrator;
        // API 31+ takes the default vibrator from VibratorManager; older versions use the vibrator
        // service. Either path can leave null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Object service = feedbackCtx.getSystemService("vibrator_manager");
            VibratorManager vibratorManager = service instanceof VibratorManager
                    ? (VibratorManager) service : null;
            defaultVibrator = vibratorManager != null
                    ? vibratorManager.getDefaultVibrator() : null;
        } else {
            Object service = feedbackCtx.getSystemService("vibrator");
            defaultVibrator = service instanceof Vibrator ? (Vibrator) service : null;
        }
        CoreUtils.vibrator = defaultVibrator;
        SharedPreferences hprefs = feedbackCtx.getSharedPreferences(
                "pyblock_haptics", MODE_PRIVATE);
        // Haptics default to on when the pref is unset.
        CoreUtils.enabled = hprefs != null ? hprefs.getBoolean("enabled", true) : true;

        // sound effects: audio manager, on/off pref and the preloaded pool.
        Object audioService = feedbackCtx.getSystemService("audio");
        SoundEffects.audioManager = audioService instanceof AudioManager
                ? (AudioManager) audioService : null;
        SharedPreferences sfxPrefs = feedbackCtx.getSharedPreferences(
                "pyblock_sfx", MODE_PRIVATE);
        SoundEffects.soundsEnabled = sfxPrefs != null ? sfxPrefs.getBoolean("enabled", true) : true;
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // At most six sounds play at once.
        SoundEffects.soundPool = new SoundPool.Builder()
                .setMaxStreams(6)
                .setAudioAttributes(attrs)
                .build();
        Map<String, Integer> sounds = MapFactory.ofPairs(new ValuePair[] {
                new ValuePair("blip", R.raw.blip),
                new ValuePair("select", R.raw.select),
                new ValuePair("tap", R.raw.tap),
                new ValuePair("coin", R.raw.coin),
                new ValuePair("powerup", R.raw.powerup),
                new ValuePair("stageclear", R.raw.stageclear),
                new ValuePair("boot", R.raw.boot),
                new ValuePair("error", R.raw.error)});
        for (Map.Entry<String, Integer> entry : sounds.entrySet()) {
            final String name = entry.getKey();
            int resId = ((Number) entry.getValue()).intValue();

            // A sound that fails to load is skipped and gets no entry in loadedSounds; the others
            // still load.
            try {
                SoundEffects.loadedSounds.put(name, SoundEffects.soundPool.load(feedbackCtx, resId, 1));
            } catch (Throwable ignored) {
            }
        }
        // on Android 13+ ask for POST_NOTIFICATIONS first; otherwise go
        // straight to the battery-optimisation prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextHelper.checkPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            String notifyPerm = "android.permission.POST_NOTIFICATIONS";
            permissionLauncher.launch(notifyPerm);
        } else {
            requestBatteryExemption();
        }

        IxdeRexRegistry reg = IxdeRexRegistry.INSTANCE;
        Context appCtx = Objects.requireNonNull(getApplicationContext());
        reg.getInstance(appCtx);
        // compareAndSet lets only the first onCreate in this process launch the runner.
        // getInstance above still runs every time.
        if (IxdeRexRegistry.initialized.compareAndSet(false, true)) {
            Coroutines.launch((TaskScope) IxdeRexRegistry.lazyInstance.getValue(), null, null,
                    new UnsubscribeRunner(appCtx, null), 3);
        }

        // Initialize the wallet manager.
        WalletManager.init(this);

        // register the SCREEN_OFF receiver once per process.
        if (!TimeoutPolicy.paused) {
            // The flag is set before registering, so later onCreate calls in this process never
            // add a second SCREEN_OFF receiver.
            TimeoutPolicy.paused = true;
            SystemEventReceiver receiver = new SystemEventReceiver(1);
            IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_OFF");
            // The exported-flag overload exists only from API 33; older versions use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getApplicationContext().registerReceiver(receiver, filter,
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                getApplicationContext().registerReceiver(receiver, filter);
            }
        }

        // bring up tor.
        TorManager.instance.init(this);

        // inside the open space only the neutrino flags are read; outside it
        // the compact block-filter chain client starts.
        if (SpaceRegistry.isOpen()) {
            SharedPreferences neutrinoPrefs = getApplicationContext()
                    .getSharedPreferences("pyblockb_neutrino", Context.MODE_PRIVATE);
            // Chain-only needs both neutrino prefs on; either missing means false.
            TxBroadcastGate.enabled = neutrinoPrefs.getBoolean("pyblockb.neutrino.on", false)
                    && neutrinoPrefs.getBoolean("pyblockb.neutrino.chainOnly", false);
            if (SpaceRegistry.isOpen() && !ReportTimer.receiverRegistered) {
                ReportTimer.receiverRegistered = true;
                SystemEventReceiver receiver = new SystemEventReceiver(0);
                IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_OFF");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getApplicationContext().registerReceiver(receiver, filter,
                            Context.RECEIVER_NOT_EXPORTED);
                } else {
                    getApplicationContext().registerReceiver(receiver, filter);
                }
            }
        } else {
            // The chain client is initialised only while the space is closed.
            NeutrinoManager chain = NeutrinoManager.INSTANCE;
            chain.init(this);
        }

        // one-time mesh setup for this process.
        if (MeshRuntime.appCtx == null) {
            MeshRuntime.appCtx = getApplicationContext();
            Object groupStoreResult;
            try {
                SharedPreferences groupPrefs = SecurePrefsStore.open(MeshRuntime.appCtx,
                        "pyblock_mesh_groups", "pyblock_mesh_groups_legacy", true);
                groupStoreResult = new SharedPrefsStore(groupPrefs);
            } catch (Throwable e) {
                groupStoreResult = PyblockUtils.failure(e);
            }
            // fall back to an in-memory store when the persistent one can't be opened
            TextNormalizer groupStore = (TextNormalizer) (Failures.exceptionOf(groupStoreResult) != null
                    ? new NameRegistry() : groupStoreResult);
            MeshRuntime.groups = new MeshSessionHandle(new MeshGroupStore(groupStore), groupStore,
                    new MeshActionRunner(11), new MeshActionRunner(12), new MeshActionRunner(13));

            String blocked = MeshRuntime.appCtx.getSharedPreferences("pyblock_mesh", Context.MODE_PRIVATE)
                    .getString("blocked", null);
            // With no stored value blockedPeers is left as is. A stored value that fails to parse
            // becomes an empty map. Each JSON key maps to its string value, e.g. {"p1":"x"} gives
            // p1 -> x.
            if (blocked != null) {
                Object parsed;
                try {
                    JSONObject object = new JSONObject(blocked);
                    Iterator<String> keys = object.keys();
                    LinkedHashMap map = new LinkedHashMap<>();
                    parsed = map;
                    for (Iterator it = ((SequenceIterable) Sequences.asSequence(keys)).iterator(); it.hasNext();) {
                        Object peer = it.next();
                        map.put(peer, object.optString((String) peer));
                    }
                } catch (Throwable e) {
                    parsed = PyblockUtils.failure(e);
                }
                MeshRuntime.mutableBlocked.update(null, parsed instanceof FailedResult ? NoEntriesMap.INSTANCE : parsed);
            }
            MeshRuntime.registry.listener = new PeerCallback(0);
            // History, courier, contacts and the peer pipeline are set up only while the space is
            // closed.
            if (!SpaceRegistry.isOpen()) {
                Object history;
                try {
                    history = new MeshHistoryStore(MeshRuntime.appCtx);
                } catch (Throwable e) {
                    history = PyblockUtils.failure(e);
                }
                // If the history store cannot be opened it stays null, and cleanup is launched
                // anyway.
                MeshRuntime.historyStore = (MeshHistoryStore) (history instanceof FailedResult ? null : history);
                Coroutines.launch(MeshRuntime.scope, null, null, new MeshCleanupCoroutine(2, null), 3);
                Object courier;
                try {
                    courier = new MeshCourierStore(MeshRuntime.appCtx);
                } catch (Throwable e) {
                    courier = PyblockUtils.failure(e);
                }
                MeshCourierStore courierStore = (MeshCourierStore) (courier instanceof FailedResult ? null : courier);
                if (courierStore != null) {
                    MeshRuntime.courierStore = courierStore;
                }
                // History is restored only when the history store opened.
                if (MeshRuntime.historyStore != null) {
                    Coroutines.launch(MeshRuntime.scope, null, null, new MeshHistoryRestore(MeshRuntime.historyStore, null), 3);
                }

                // load the saved contacts once.
                Context meshCtx = MeshRuntime.appCtx;
                // Double-checked locking: the file is assigned before it is read, so contacts load
                // at most once per process, even when the read fails.
                if (MeshContactStore.store == null) {
                    synchronized (MeshContactStore.INSTANCE) {
                        load: {
                            if (MeshContactStore.store == null) {
                                KeystoreCipher contactsFile = MeshContactStore.store = new KeystoreCipher(meshCtx,
                                        "mesh_contacts.v1", "pyblock_mesh_contacts_v1");
                                Object contacts;
                                try {
                                    byte[] bytes = contactsFile.read();
                                    if (bytes == null) {
                                        // A missing file leaves contacts untouched rather than
                                        // replacing them with an empty map.
                                        break load;
                                    }
                                    contacts = MeshContactStore.loadContacts(new String(bytes, TextEncoding.DEFAULT));
                                } catch (Throwable e) {
                                    contacts = PyblockUtils.failure(e);
                                }
                                // A parse or read failure installs an empty map instead of
                                // throwing out of onCreate.
                                MeshContactStore.contactsState.update(null,
                                        contacts instanceof FailedResult ? NoEntriesMap.INSTANCE : contacts);
                            }
                        }
                    }
                }
                CombinedFlow combined = new CombinedFlow(MeshRuntime.peers, MeshContactStore.contactsState,
                        new RetryPolicy(3, null, 3));
                FlowPair pipeline = new FlowPair(combined, new MeshCleanupCoroutine(2, null));
                Coroutines.launch(MeshRuntime.scope, null, null, new FlowCollectorTask(pipeline, null), 3);
                Coroutines.launch(MeshRuntime.scope, null, null, new MeshStateLoader(2, null), 3);
            }
            SharedPreferences meshPrefs = MeshRuntime.appCtx.getSharedPreferences("pyblock_mesh", Context.MODE_PRIVATE);
            // Defaults when unset: on, background, bridge and bridge_fetch are false; carry_others
            // and dm_nearby are true.
            MeshRuntime.enabled = meshPrefs.getBoolean("on", false);
            MeshRuntime.mutableBackground.update(null, meshPrefs.getBoolean("background", false));
            Set emptySet = NoElementsSet.INSTANCE;
            Set<String> stringSet = meshPrefs.getStringSet("nearby_notice", emptySet);
            // The stored set is copied into a new set. A null result becomes the empty set.
            Set noticeSet = stringSet != null ? CollectionUtil.toSet((Iterable) stringSet) : emptySet;
            MeshRuntime.mutableWatched.update(null, noticeSet);
            MeshRuntime.mutableRelaying.update(null, meshPrefs.getBoolean("carry_others", true));
            // The relay reads carryOthers after it was updated from prefs, default true.
            MeshRuntime.routing.setEnabled((Boolean) MeshRuntime.mutableRelaying.getValue());
            MeshRuntime.bridgeEnabled.update(null, meshPrefs.getBoolean("bridge", false));
            String bridgeSend = meshPrefs.getString("bridge_send", null);
            // bridge_send must equal one of the VisibilityMode keys. A missing or unknown value
            // falls back to ANYONE.
            VisibilityMode sendMode = null;
            for (VisibilityMode candidate : VisibilityMode.values()) {
                if (candidate.key.equals(bridgeSend)) {
                    sendMode = candidate;
                    break;
                }
            }
            MeshRuntime.discoverableBy.update(null, sendMode == null ? VisibilityMode.ANYONE : sendMode);
            MeshRuntime.bridgeFetchEnabled.update(null, meshPrefs.getBoolean("bridge_fetch", false));
            MeshRuntime.mutableSyncEnabled.update(null, meshPrefs.getBoolean("dm_nearby", true));
            // A ChainBootstrap failure is ignored so the rest of mesh setup still runs.
            try {
                ChainBootstrap.init(MeshRuntime.appCtx);
            } catch (Throwable ignored) {
            }
            ForegroundServiceSync.apply(MeshRuntime.appCtx);
            MeshRuntime.updateStats();
            SystemEventReceiver bluetoothReceiver = new SystemEventReceiver(2);
            try {
                ContextHelper.registerReceiverCompat(MeshRuntime.appCtx, bluetoothReceiver,
                        new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
            } catch (Throwable ignored) {
            }
            // The mesh starts only after state refresh, foreground-service sync and receiver
            // registration.
            if (MeshRuntime.enabled) {
                MeshRuntime.start();
            }
        }

        Context perksCtx = getApplicationContext();
        Coroutines.launch(TierVisibility.client, null, null, new TierVisibilitySync(perksCtx, null), 3);

        // Deep links are routed before the intent extras below are read.
        handleDeepLink(getIntent());

        // handle the "Update" notification tap.
        boolean isSharingUpdateIntent = bootIntent != null && bootIntent.getBooleanExtra("open_update", false);

        if (isSharingUpdateIntent) {
            AppUpdater.checkState.update(null, Boolean.TRUE);
        }

        // open the chat with the peer named in the extra.
        boolean isHandlingPyblockDmIntent = bootIntent != null && bootIntent.getBooleanExtra("pyblock_open_chat", false);
        if (isHandlingPyblockDmIntent) {
            // A missing peer extra passes null.
            PushKeyState.setPushKey(bootIntent.getStringExtra("pyblock_open_peer"));
        }
        // rental deep-link — store the requested tab.
        if (getIntent() != null) {
            String rentalIxdeRex = getIntent().getStringExtra("pyblock_open_rental");
            if (rentalIxdeRex != null) {
                RentalHolder.rentalTab.setValue(rentalIxdeRex);
            }
        }

        // gebo deep-link — open the gebo sheet.
        boolean isHandlingGeboIntent = bootIntent != null && bootIntent.getBooleanExtra("pyblock_open_gebo", false);
        if (isHandlingGeboIntent) {
            GeboHolder.geboSheetOpen.setValue(Boolean.TRUE);
        }

        // mining deep-link — see handleOpenMiningExtra.
        handleOpenMiningExtra(getIntent());

        Entitlements initialTier = (Entitlements) SubscriptionManager.tierState.getValue();

        // install the compose content, reusing an existing compose view when
        // the content root already holds one.
        ComposeLambda composeLambda = new ComposeLambda(this, 0);
        RestartableContent content = new RestartableContent(composeLambda, true, 2050959061);
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHost existingHost = childAt instanceof ComposeHost ? (ComposeHost) childAt : null;
        // An existing compose root is reused instead of adding a second content view.
        if (existingHost != null) {
            existingHost.setParentCompositionContext(null);
            existingHost.setContent(content);
        } else {
            ComposeHost host = new ComposeHost(this);
            host.setParentCompositionContext(null);
            host.setContent(content);
            View rootView = getWindow().getDecorView();
            // Each owner tag is set only when the decor view has none, so an owner already
            // installed is kept.
            if (P_2.f(rootView) == null) {
                P_2.k(rootView, this);
            }
            if (P_2.g(rootView) == null) {
                rootView.setTag(2131296450, this);
            }
            if (SigHasher.get(rootView) == null) {
                rootView.setTag(2131296449, this);
            }
            setContentView(host, ContentLayout.params);
        }
    }

    /**
     * Routes VIEW deep links: group invite links and Nostr Wallet Connect URIs.
     * The data is cleared from the intent once it has been handed off.
     */
    public final void handleDeepLink(Intent intent) {
        if (intent == null) return;

        Uri data = intent.getData();
        String dataString = intent.getDataString();
        // group invite: hand the uri to the group sync flow and start polling.
        if ("android.intent.action.VIEW".equals(intent.getAction()) && dataString != null
                && TextMatch.startsWith(false, dataString, "pyblockb://group")) {
            GroupSyncManager.INSTANCE.startPolling(this);
            GroupSyncManager.groupsFlowHolder.update(null, dataString);
            // Clearing the data stops the same intent from re-running this link; the branch
            // returns, so a group link never reaches the wallet-connect check.
            intent.setData(null);
            PushKeyState.mentionsAvailable.setValue(Boolean.TRUE);
            return;
        }
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            String scheme;
            String lowerScheme;
            // Schemes are compared lowercased with Locale.ROOT, so a differently cased scheme
            // still matches and the device language cannot change the result.
            if (data != null && (scheme = data.getScheme()) != null) {
                lowerScheme = scheme.toLowerCase(Locale.ROOT);
            } else {
                lowerScheme = null;
            }

            if ("nostr+walletconnect".equals(lowerScheme)) {
                // data is non-null here because a non-null lowerScheme came from it.
                String uriString = data.toString();
                LinkRequest linkRequest = new LinkRequest(uriString);
                WalletManager.lastError.update(null, linkRequest);
                intent.setData(null);
                WalletModeHolder.setMode(this, TransferMode.LIGHTNING);
                // A fresh nanoTime per handled link gives each link its own value even when the
                // mode is unchanged.
                WalletModeHolder._pendingMode.update(null, System.nanoTime());
            }
        }
    }

    /**
     * Handles the pyblock_open_mining extra: selects the named mining
     * segment, opens the Mining tab, or switches to a known tab. The extra
     * is removed first so the intent can't trigger it again.
     */
    public final void handleOpenMiningExtra(Intent intent) {
        if (intent == null) return;

        String chain = intent.getStringExtra("pyblock_open_mining");
        if (chain != null) {
            intent.removeExtra("pyblock_open_mining");
            // An empty extra means "mining". Names are lowercased, e.g. "Foo" becomes "foo".
            String target = (chain.length() == 0 ? "mining" : chain).toLowerCase(Locale.ROOT);
            // While the space is open, "mining" and known segments are dropped, and the extra is
            // already gone. Tab names still fall through.
            if (SpaceRegistry.isOpen()) {
                if (target.equals("mining")) {
                    return;
                }
                if (CollabAddressResolver.findChainOptionByName(target) != null) {
                    return;
                }
            }

            MiningSegment match = CollabAddressResolver.findChainOptionByName(target);
            if (match != null) {
                MiningStore.selectSegment(this, match);
            } else if (target.equals("mining")) {
                MiningStore.selectSegment(this, null);
            } else if (NavTabsHolder.TABS.contains(target)) {
                NavTabsHolder.selectedTab.update(null, target);
            }
        }
    }

    public final void requestBatteryExemption() {
        // Both push steps run every time this method is called, even when no prompt follows.
        CoreUtils.registerPushDistributor(this);

        // update the push service for the current state.
        PyblockUtils.updatePushService(this);

        // ask once to be exempted from battery optimisations.
        PowerManager pm = getSystemService(PowerManager.class);
        // Skipped when PowerManager is unavailable or the app is already exempt.
        if (pm != null && !pm.isIgnoringBatteryOptimizations(getPackageName())) {
            SharedPreferences boot = getSharedPreferences("pyblock_dm_push", MODE_PRIVATE);
            if (!boot.getBoolean("asked_battery", false)) {
                // The flag is saved before the settings screen opens, so the prompt is never shown
                // twice, even if startActivity throws.
                boot.edit().putBoolean("asked_battery", true).apply();
                try {
                    Intent intent = new Intent(
                            android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                            .setData(Uri.parse("package:" + getPackageName()));
                    // This call goes through the startActivity override below and is reported as
                    // an OTHER launch.
                    startActivity(intent);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() still returns the launch intent; every handler
        // here reads the new intent directly.
        super.onNewIntent(intent);
        handleDeepLink(intent);
        // handle "Update" notification tap while the app is running
        if (intent.getBooleanExtra("open_update", false)) {
            AppUpdater.checkState.update(null, Boolean.TRUE);
        }

        // open the chat with the peer named in the extra.
        if (intent.getBooleanExtra("pyblock_open_chat", false)) {
            PushKeyState.setPushKey(intent.getStringExtra("pyblock_open_peer"));
        }
        // rental deep-link — store the requested tab.
        String rentalIxdeRex = intent.getStringExtra("pyblock_open_rental");
        if (rentalIxdeRex != null) {
            RentalHolder.rentalTab.setValue(rentalIxdeRex);
        }
        // gebo deep-link — open the gebo sheet.
        if (intent.getBooleanExtra("pyblock_open_gebo", false)) {
            GeboHolder.geboSheetOpen.setValue(Boolean.TRUE);
        }
        // mining deep-link — see handleOpenMiningExtra.
        handleOpenMiningExtra(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        DmPushService.inForeground = false;
        // hide the window content in the recents screen
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            secureFlagSet = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // mark the app as foregrounded for the push service; onPause clears it.
        DmPushService.inForeground = true;

        TorManager.instance.onForeground();

        // resume group sync polling, or stop a pending one.
        GroupSyncManager groupSync = GroupSyncManager.INSTANCE;
        GroupSyncManager.paused = true;
        if (GroupSyncManager.isDebugEnabled(this)) {
            groupSync.startPolling(this);
        } else if (GroupSyncManager.publishPending) {
            groupSync.stopPolling();
        }

        // clear the FLAG_SECURE set in onPause
        if (secureFlagSet) {
            // Cleared on return so the window can be captured again while visible.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            secureFlagSet = false;
        }

        // Runs on every resume, even when the activity was not stopped.
        MeshRuntime.onForeground();

        NeutrinoManager chain = NeutrinoManager.INSTANCE;
        if (NeutrinoManager.isEnabled()) {
            chain.startScan();
        }

        // refresh and observe on every return to the foreground.
        Coroutines.launch(P_2.h(this), null, null, new RefreshOnResume(this, null), 3);
        Coroutines.launch(P_2.h(this), null, null, new ObserveOnResume(this, null), 3);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // cancel the pending background timer.
        ((Handler) ReportTimer.handler.getValue())
                .removeCallbacks(ReportTimer.lockTask);
        ReportTimer.graceUntil = 0L;
        visibleStartCount++;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Rescheduling runs on every stop, before the count check, even when another instance
        // stays started.
        ReportTimer.reschedule();
        // only the last stopping activity tears down background work.
        visibleStartCount = Math.max(0, visibleStartCount - 1);
        // Returns while another instance is still started; only the last stop reaches the teardown
        // below.
        if (visibleStartCount > 0) return;
        WalletManager.onAppBackgrounded();

        // tor: stop only when fully backgrounded.
        TorManager.onBackground();

        MeshRuntime.onBackground();

        GroupSyncManager.paused = false;
        GroupManager.INSTANCE.shutdown();

        NeutrinoManager chain = NeutrinoManager.INSTANCE;
        if (NeutrinoManager.isEnabled()) {
            chain.stopScan();
        }
    }

    /**
     * Classifies each launch as a share or another launch and reports the
     * kind to both timers before starting it.
     */
    @Override
    public final void startActivity(Intent intent, Bundle options) {
        Object delegateAction;
        try {
            // A failure reading the wrapped intent is treated like no wrapped intent.
            Intent wrapped = (Intent) intent.getParcelableExtra("android.intent.extra.INTENT");
            delegateAction = wrapped != null ? wrapped.getAction() : null;
        } catch (Throwable e) {
            delegateAction = PyblockUtils.failure(e);
        }
        String innerAction = (String) (!(delegateAction instanceof FailedResult) ? delegateAction : null);
        LaunchKind kind;
        String packageName = intent.getAction();
        Iterable shareActions = (Iterable) LaunchKind.shareActions;
        // A launch counts as SHARE when its action is a share action, or when it is a chooser
        // wrapping one. Everything else is OTHER.
        if (CollectionUtil.containsItem(shareActions, packageName)) {
            kind = LaunchKind.SHARE;
        } else if ("android.intent.action.CHOOSER".equals(packageName)
                && CollectionUtil.containsItem(shareActions, innerAction)) {
            // a chooser wraps the real share intent, so check the wrapped action.
            kind = LaunchKind.SHARE;
        } else {
            kind = LaunchKind.OTHER;
        }

        // Both timers are told the kind before the launch starts.
        ReportTimer.arm(kind);
        TimeoutPolicy.applyTimeout(kind);

        super.startActivity(intent, options);
    }

    /**
     * Launches for a result are always reported as RESULT.
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        intent.getAction();
        // Every launch for a result is reported as RESULT, whatever its action.
        LaunchKind kind = LaunchKind.RESULT;

        ReportTimer.arm(kind);
        TimeoutPolicy.applyTimeout(kind);

        super.startActivityForResult(intent, requestCode, options);
    }
}
