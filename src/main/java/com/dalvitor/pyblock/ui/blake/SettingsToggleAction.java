/*
 * One callback class serves many settings controls: the int kind, fixed at construction, picks
 * which branch of invoke runs. Most branches flip the Boolean in toggleState, read it back, store
 * it under a preference key, and then start related work such as push sync, polling, job
 * scheduling or a restart. Other branches reset the state, store a string or a number in it, or
 * open a dialog. a() forwards to invoke, so both entry points behave the same. Each branch returns
 * Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.content.Context;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.chain.ChainAlertScheduler;
import com.dalvitor.pyblock.data.chain.ChainOnlyAlertJob;
import com.dalvitor.pyblock.data.chain.ChainState;
import com.dalvitor.pyblock.data.chain.NeutrinoManager;
import com.dalvitor.pyblock.data.chat.Bergamot;
import com.dalvitor.pyblock.data.groups.GroupAlertJob;
import com.dalvitor.pyblock.data.mesh.MeshRelay;
import com.dalvitor.pyblock.data.mesh.MeshRelayTask;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.net.PushRegistrar;
import com.dalvitor.pyblock.push.DmPushService;

import app.assistant.ShieldPrefs;
import callbacks.DownloadCallback;
import app.dm.ChatOps;
import app.group.GroupSyncManager;
import jobs.JobScheduling;
import app.media2.TranslationModelsKt;
import app.canary.BackgroundTask;
import app.vault.AddressMode;
import app.vault.AddressModeStore;
import app.assistant.worker.ModelDownloadController;
import worker.ModelDownloadTask;
import worker.ModelRestartTask;

import java.io.File;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The value type held by toggleState depends on kind. Most kinds hold a Boolean, kind 2 stores a
 * String, and kind 10 stores a Long. A holder of the wrong type makes the casts in invoke fail.
 */
public final class SettingsToggleAction implements W3.a_2 {
    /**
     * Selects the branch of invoke. Kinds 0 to 18 have their own case. Kind 19 and any other value
     * fall to the default branch.
     */
    public final int kind;
    public final v0.U_2 toggleState;
    public final Context context;

    /**
     * This constructor always builds kind 3, which clears the state and starts BackgroundTask.
     */
    public SettingsToggleAction(Context context, v0.U_2 mutableState) {
        this.kind = 3;
        this.toggleState = mutableState;
        this.context = context;
    }

    /**
     * Both switch branches assign the same fields. They differ only in which singleton they
     * reference first, NeutrinoManager for kind 19 and ShieldPrefs for every other kind.
     */
    public SettingsToggleAction(Context context, v0.U_2 mutableState, int i) {
        this.kind = i;
        switch (i) {
            case 19:
                {
                    NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
                    this.context = context;
                    this.toggleState = mutableState;
                    return;
                }
            default:
                {
                    ShieldPrefs shieldPrefs = ShieldPrefs.INSTANCE;
                    this.context = context;
                    this.toggleState = mutableState;
                    return;
                }
        }
    }

    /**
     * The boolean parameter is ignored. This constructor assigns the fields without touching
     * either singleton.
     */
    public SettingsToggleAction(Context context, v0.U_2 mutableState, int i, boolean unused) {
        this.kind = i;
        this.context = context;
        this.toggleState = mutableState;
    }

    // The settings sections take it as functions.ActionCallback (W3.a_2, whose a is the R8 name of invoke).
    @Override
    public final Object a() {
        return invoke();
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Stays null on every path except kind 17, and there only when a device vibrator is
        // present.
        Vibrator vibrator = null;
        switch (this.kind) {
            case 0:
                {
                    Context context = this.context;
                    v0.O0_2 directState = this.toggleState;
                    l4.W_2 downloadState = ModelDownloadController.stateFlow;
                    // The new value is the inverse of the current state. It goes to
                    // ShieldPrefs.modelDirect and to the preferences, but toggleState itself is
                    // not written in this case.
                    boolean enabled = !(Boolean) directState.getValue();
                    Context applicationContext = context.getApplicationContext();
                    ShieldPrefs shieldPrefs = ShieldPrefs.INSTANCE;
                    l4.W_2 modelDirect = ShieldPrefs.modelDirect;
                    Boolean value = enabled;
                    modelDirect.k(null, value);
                    applicationContext.getApplicationContext().getSharedPreferences("pyblockb_assistant", 0).edit()
                            .putBoolean("model_direct", enabled).apply();
                    i4.p0 job = ModelDownloadController.activeJob;
                    if (job != null) {
                        // Work continues only when activeJob is non-null and its a() returns true.
                        // In that case d(null) is called on the job, any activeCall is cancelled,
                        // and ModelRestartTask is launched with that job.
                        if (!job.a()) {
                            job = null;
                        }
                        if (job != null) {
                            job.d(null);
                            E4.j_2 activeCall = ModelDownloadController.activeCall;
                            if (activeCall != null) {
                                activeCall.cancel();
                            }
                            i4.A_2.v(ModelDownloadController.scope, null, null,
                                    new ModelRestartTask(job, applicationContext, null), 3);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    v0.U_2 mutableState = this.toggleState;
                    // When the state is already true, a new ModelDownloadTask is launched with the
                    // job returned by cancelActiveJob. Otherwise the first press only sets the
                    // state to true.
                    if ((Boolean) mutableState.getValue()) {
                        l4.W_2 downloadState = ModelDownloadController.stateFlow;
                        DownloadCallback callback = new DownloadCallback(4);
                        Context context = this.context;
                        i4.p0 job = ModelDownloadController.cancelActiveJob();
                        i4.A_2.v(ModelDownloadController.scope, null, null,
                                new ModelDownloadTask(job, context, callback, null), 3);
                    } else {
                        mutableState.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Stores a string resource in toggleState, so this kind needs a holder that
                    // accepts a String.
                    String string = this.context.getString(2131758640);
                    this.toggleState.setValue(string);
                    return Unit.INSTANCE;
                }
            case 3:
                this.toggleState.setValue(Boolean.FALSE);
                new Thread(new BackgroundTask(this.context, 3)).start();
                return Unit.INSTANCE;
            case 4:
                {
                    v0.U_2 mutableState = this.toggleState;
                    // Flip first, then read back. This order makes the value persisted on the next
                    // lines the new state, not the old one.
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    MeshRelay responder = MeshRelay.INSTANCE;
                    boolean booleanValue = (Boolean) mutableState.getValue();
                    Context context = this.context;
                    context.getApplicationContext().getSharedPreferences("pyblock_mesh", 0).edit()
                            .putBoolean("answer_address_requests", booleanValue).apply();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    v0.U_2 mutableState = this.toggleState;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    ChatOps chatOps = ChatOps.INSTANCE;
                    boolean booleanValue = (Boolean) mutableState.getValue();
                    Context context = this.context;
                    try {
                        // A failure while writing the preference goes to a.a_2.q and is not
                        // rethrown. Push registration is scheduled either way.
                        ChatOps.prefs(context).edit().putBoolean("pool_block", booleanValue).apply();
                    } catch (Throwable th) {
                        a.a_2.q(th);
                    }
                    PushRegistrar pushRegistrar = PushRegistrar.INSTANCE;
                    PushRegistrar.schedulePushRegistration(context);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    v0.U_2 mutableState = this.toggleState;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    ChatOps chatOps = ChatOps.INSTANCE;
                    boolean booleanValue = (Boolean) mutableState.getValue();
                    Context context = this.context;
                    try {
                        // The same swallow-on-failure write as pool_block. Afterwards push sync
                        // starts and updatePushService runs.
                        ChatOps.prefs(context).edit().putBoolean("dm_push", booleanValue).apply();
                    } catch (Throwable th) {
                        a.a_2.q(th);
                    }
                    PushRegistrar pushRegistrar = PushRegistrar.INSTANCE;
                    PushRegistrar.startPushSync(context);
                    boolean running = DmPushService.running;
                    app.utils.PyblockUtils.updatePushService(context);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    v0.U_2 mutableState = this.toggleState;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    ChatOps chatOps = ChatOps.INSTANCE;
                    boolean booleanValue = (Boolean) mutableState.getValue();
                    Context context = this.context;
                    try {
                        // After this write only startPushSync runs. No registration is scheduled.
                        ChatOps.prefs(context).edit().putBoolean("mention_push", booleanValue).apply();
                    } catch (Throwable th) {
                        a.a_2.q(th);
                    }
                    PushRegistrar pushRegistrar = PushRegistrar.INSTANCE;
                    PushRegistrar.startPushSync(context);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    v0.U_2 mutableState = this.toggleState;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    ChatOps chatOps = ChatOps.INSTANCE;
                    boolean booleanValue = (Boolean) mutableState.getValue();
                    Context context = this.context;
                    try {
                        // The write is the only effect of this kind. No push call follows.
                        ChatOps.prefs(context).edit().putBoolean("push_show_text", booleanValue).apply();
                    } catch (Throwable th) {
                        a.a_2.q(th);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    // Works like kind 0: the inverse goes to ShieldPrefs.shieldRules and to the
                    // assistant preferences, while toggleState is left as it was.
                    boolean enabled = !(Boolean) this.toggleState.getValue();
                    ShieldPrefs shieldPrefs = ShieldPrefs.INSTANCE;
                    Context context = this.context;
                    l4.W_2 shieldRules = ShieldPrefs.shieldRules;
                    Boolean value = enabled;
                    shieldRules.k(null, value);
                    context.getApplicationContext().getSharedPreferences("pyblockb_assistant", 0).edit()
                            .putBoolean("shield_rules", enabled).apply();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    x4.r_2 lazyRegistry = TranslationModelsKt.lazyRegistry;
                    Context context = this.context;
                    // Calls Bergamot release before the translate directory under
                    // getNoBackupFilesDir is passed to T3.k_2.f0. The state is then set to the
                    // Long 0.
                    Bergamot.INSTANCE.release();
                    T3.k_2.f0(new File(context.getNoBackupFilesDir(), "translate"));
                    Long zero = 0L;
                    this.toggleState.setValue(zero);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    v0.U_2 mutableState = this.toggleState;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    ChatOps chatOps = ChatOps.INSTANCE;
                    boolean booleanValue = (Boolean) mutableState.getValue();
                    Context context = this.context;
                    try {
                        // Both startPushSync and schedulePushRegistration follow this write.
                        ChatOps.prefs(context).edit().putBoolean("marks_show", booleanValue).apply();
                    } catch (Throwable th) {
                        a.a_2.q(th);
                    }
                    PushRegistrar pushRegistrar = PushRegistrar.INSTANCE;
                    PushRegistrar.startPushSync(context);
                    PushRegistrar.schedulePushRegistration(context);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    v0.U_2 mutableState = this.toggleState;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    ChatOps chatOps = ChatOps.INSTANCE;
                    boolean booleanValue = (Boolean) mutableState.getValue();
                    Context context = this.context;
                    try {
                        // Only the preference is written. Nothing else is triggered.
                        ChatOps.prefs(context).edit().putBoolean("read_receipts", booleanValue).apply();
                    } catch (Throwable th) {
                        a.a_2.q(th);
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    v0.U_2 mutableState = this.toggleState;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    boolean booleanValue = (Boolean) mutableState.getValue();
                    Context context = this.context;
                    // commit writes synchronously, unlike the apply calls elsewhere, so the flag
                    // is already stored when the calls below run.
                    context.getSharedPreferences("pyblock_groups_debug", 0).edit().putBoolean("on", booleanValue).commit();
                    // Turning the flag on starts polling and registers the device. Turning it off
                    // only stops polling.
                    if (booleanValue) {
                        GroupSyncManager.INSTANCE.startPolling(context);
                        GroupSyncManager.registerDevice(context);
                    } else {
                        GroupSyncManager.INSTANCE.stopPolling();
                    }
                    MeshRelay meshRelay = MeshRelay.INSTANCE;
                    Handler handler = MeshRuntime.handler;
                    // When MeshRuntime reports groups debug as off, the delivery tracker is
                    // cleared, listeners are notified, and retryCount is reset to 0.
                    if (!MeshRuntime.isGroupsDebug()) {
                        MeshRuntime.deliveryTracker.clear();
                        MeshRuntime.notifyHeldChanged();
                        l4.W_2 retryCount = MeshRuntime.retryCount;
                        Integer zero = 0;
                        retryCount.k(null, zero);
                    }
                    // MeshRelayTask(0) is posted only if MeshRuntime already has a handler.
                    // publishState and the group alert scheduling still run without one.
                    if (handler != null) {
                        handler.post(new MeshRelayTask(0));
                    }
                    MeshRelay.publishState();
                    int jobId = GroupAlertJob.JOB_ID;
                    JobScheduling.scheduleGroupAlerts(context);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // Ordinal 0 only sets the state to true. Ordinal 1 calls generateWallet with
                    // true, ordinal 2 calls it with false, and any other ordinal throws I3.f_2.
                    int ordinal = ((AddressMode) AddressModeStore.modeState.getValue()).ordinal();
                    if (ordinal != 0) {
                        Context context = this.context;
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new I3.f_2(0);
                            }
                            WalletScreensKt.generateWallet(context, false);
                        } else {
                            WalletScreensKt.generateWallet(context, true);
                        }
                    } else {
                        Boolean value = Boolean.TRUE;
                        this.toggleState.setValue(value);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Context context = this.context;
                    Unit unit = Unit.INSTANCE;
                    Object result;
                    try {
                        ChatOps.INSTANCE.connect(context);
                        result = unit;
                    } catch (Throwable th) {
                        // The catch stores what a.a_2.q returns. notifyChanged is skipped when
                        // that value is a Result.Failure, while the state is reset to false in
                        // both cases.
                        result = a.a_2.q(th);
                    }
                    if (!(result instanceof Result.Failure)) {
                        BlakeTextKt.notifyChanged(context);
                    }
                    this.toggleState.setValue(Boolean.FALSE);
                    return unit;
                }
            case 16:
                {
                    Context context = this.context;
                    Unit unit = Unit.INSTANCE;
                    Object result;
                    try {
                        // Mirrors kind 15 with disconnect: notifyChanged runs only on success, and
                        // the state is always reset to false.
                        ChatOps.INSTANCE.disconnect(context);
                        result = unit;
                    } catch (Throwable th) {
                        result = a.a_2.q(th);
                    }
                    if (!(result instanceof Result.Failure)) {
                        BlakeTextKt.notifyChanged(context);
                    }
                    this.toggleState.setValue(Boolean.FALSE);
                    return unit;
                }
            case 17:
                {
                    // The haptic tick runs only when CoreUtils.enabled is set and the vibrator
                    // exists and reports hardware. A failure inside vibrate is handed to a.a_2.q
                    // and does not stop the toggle below.
                    if (CoreUtils.enabled) {
                        Vibrator deviceVibrator = CoreUtils.vibrator;
                        if (deviceVibrator != null) {
                            if (deviceVibrator.hasVibrator()) {
                                vibrator = deviceVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    // A 14 ms one-shot effect. createOneShot accepts amplitudes
                                    // from 1 to 255, which matches the bounds passed to I4.d_2.y.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable th) {
                                    a.a_2.q(th);
                                }
                            }
                        }
                    }
                    v0.U_2 mutableState = this.toggleState;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    boolean booleanValue = (Boolean) mutableState.getValue();
                    Context context = this.context;
                    context.getSharedPreferences("pyblockb.gebo.wizard", 0).edit().putBoolean("dont_show", booleanValue)
                            .apply();
                    return Unit.INSTANCE;
                }
            case 18:
                // All work for this kind is done by SettingsDialogs.showFallback with the same
                // context and state.
                SettingsDialogs.showFallback(this.context, this.toggleState);
                return Unit.INSTANCE;
            default:
                {
                    NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
                    Context context = this.context;
                    v0.U_2 mutableState = this.toggleState;
                    // The state flips before the lock is taken. The lock body runs only if
                    // NeutrinoManager.appCtx is already set, but showSettingsPrompt runs in every
                    // case.
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    boolean booleanValue = (Boolean) mutableState.getValue();
                    synchronized (neutrinoManager) {
                        if (NeutrinoManager.appCtx != null) {
                            NeutrinoManager.prefs().edit().putBoolean("pyblockb.neutrino.chainOnly", booleanValue).apply();
                            // Turning chain-only mode off also clears the stored chain-only
                            // alerts, and does so while holding ChainState.lock.
                            if (!booleanValue) {
                                Context appCtx = NeutrinoManager.appCtx;
                                if (appCtx == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("appCtx");
                                    throw null;
                                }
                                synchronized (ChainState.lock) {
                                    appCtx.getSharedPreferences("pyblockb.chainonly.alerts", 0).edit().clear().apply();
                                }
                            }
                            ChainAlertScheduler chainAlertScheduler = ChainOnlyAlertJob.scheduler;
                            Context appCtx = NeutrinoManager.appCtx;
                            if (appCtx == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appCtx");
                                throw null;
                            }
                            // Whatever the new value, chain alerts are rescheduled, cachedResult
                            // is dropped, the pause summaries are emptied, and the manager
                            // restarts, all while holding the NeutrinoManager lock.
                            ChainAlertScheduler.scheduleChainAlerts(appCtx);
                            NeutrinoManager.cachedResult = null;
                            l4.W_2 pauseSummariesFlow = NeutrinoManager.pauseSummariesFlow;
                            EmptySet emptySet = EmptySet.INSTANCE;
                            pauseSummariesFlow.k(null, emptySet);
                            neutrinoManager.restart();
                        }
                    }
                    SettingsDialogs.showSettingsPrompt(context);
                    return Unit.INSTANCE;
                }
        }
    }
}
