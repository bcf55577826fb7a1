/*
 * A no-argument UI callback whose behaviour is chosen by the action code and applied to a Context
 * and two MutableState holders, flag and request. Codes 0 and 2 act directly when flag is true and
 * otherwise set request to true. Codes 1, 3, 4 and 5 change wallet, key or preference data and
 * reset the states. Every other code, including the 6 set by the three-argument constructor,
 * toggles the Neutrino setting. The value type held by flag and request depends on the action.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.runtime.MutableState;

import app.dm.ChatOps;
import app.vault.AddressMode;
import app.vault.AddressModeStore;
import app.vault.BiometricVault;

import com.dalvitor.pyblock.data.chain.ChainAlertScheduler;
import com.dalvitor.pyblock.data.chain.ChainState;
import com.dalvitor.pyblock.data.chain.ChainOnlyAlertJob;
import com.dalvitor.pyblock.data.chain.Idle;
import com.dalvitor.pyblock.data.chain.NeutrinoManager;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import app.utils.PyblockUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleActionCallback implements W3.a_2 {
    public final int action;
    public final Context context;
    public final MutableState flag;
    public final MutableState request;

    public ToggleActionCallback(Context context, MutableState mutableState, MutableState mutableState2) {
        // No case handles 6, so this constructor always reaches the default Neutrino toggle.
        this.action = 6;
        NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
        this.context = context;
        this.flag = mutableState;
        this.request = mutableState2;
    }

    public ToggleActionCallback(Context context, MutableState mutableState, MutableState mutableState2, int i) {
        this.action = i;
        this.context = context;
        this.flag = mutableState;
        this.request = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Vibrator vibrator = null;
        MutableState request = this.request;
        MutableState flag = this.flag;
        Context context = this.context;
        int i = this.action;
        switch (i) {
            case 0:
                // A true flag disables background mesh here; a false flag only raises request and
                // leaves enabling to whatever observes it.
                if (((Boolean) flag.getValue()).booleanValue()) {
                    MeshRuntime.setBackgroundEnabled(context, false);
                } else {
                    request.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 1: {
                flag.setValue(Boolean.FALSE);
                // In this action, request receives the string from getDmKey rather than a boolean.
                String key = ChatOps.getDmKey(context);
                request.setValue(key);
                return Unit.INSTANCE;
            }
            case 2:
                if (((Boolean) flag.getValue()).booleanValue()) {
                    MutableStateFlow enrolledState = BiometricVault._enrolled;
                    BiometricVault.clearVault(context);
                    // The haptic runs only when CoreUtils.enabled is set and a vibrator exists
                    // that reports hardware.
                    if (CoreUtils.enabled) {
                        Vibrator systemVibrator = CoreUtils.vibrator;
                        if (systemVibrator != null) {
                            if (systemVibrator.hasVibrator()) {
                                vibrator = systemVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    // One 14 ms pulse; amplitude 90 already lies inside 1..255, so
                                    // the clamp leaves it at 90.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                                } catch (Throwable th) {
                                    // Any throwable from vibrate is caught and wrapped, so the
                                    // callback still returns after the vault was cleared.
                                    ResultKt.createFailure(th);
                                }
                            }
                        }
                    }
                } else {
                    request.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 3: {
                // The flag decides only whether the address mode is saved; the wallet is generated
                // either way, then request is closed.
                if (((Boolean) flag.getValue()).booleanValue()) {
                    MutableStateFlow modeState = AddressModeStore.modeState;
                    AddressModeStore.saveMode(context, AddressMode.SEGWIT);
                }
                WalletScreensKt.generateWallet(context, true);
                request.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                if (((Boolean) flag.getValue()).booleanValue()) {
                    MutableStateFlow modeState = AddressModeStore.modeState;
                    AddressModeStore.saveMode(context, AddressMode.LEGACY);
                }
                WalletScreensKt.generateWallet(context, false);
                request.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 5: {
                ChatOps chatOps = ChatOps.INSTANCE;
                Intrinsics.checkNotNullParameter(context, "ctx");
                try {
                    // commit writes synchronously; a failure is caught so the flag and request
                    // resets below still run.
                    ChatOps.sharedPrefs(context).edit().remove("nostr-sk-archive").commit();
                } catch (Throwable th2) {
                    ResultKt.createFailure(th2);
                }
                // Here flag is reset to the integer 0, not a boolean.
                flag.setValue(0);
                request.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
                // The flag is flipped first and then read back, so enabled is the new state.
                flag.setValue(!((Boolean) flag.getValue()).booleanValue());
                boolean enabled = ((Boolean) flag.getValue()).booleanValue();
                // Holding the manager's lock keeps the preference writes and the scan start or
                // stop together against other code synchronized on the same instance.
                synchronized (neutrinoManager) {
                    NeutrinoManager.prefs().edit().putBoolean("pyblockb.neutrino.on", enabled).apply();
                    if (!enabled) {
                        NeutrinoManager.prefs().edit().putBoolean("pyblockb.neutrino.chainOnly", false).apply();
                        Context appContext = NeutrinoManager.appContext;
                        // Turning Neutrino off before NeutrinoManager.appContext is set throws
                        // UninitializedPropertyAccessException.
                        if (appContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appCtx");
                            throw null;
                        }
                        // Alert preferences are cleared under ChainState.lock, then alerts are
                        // rescheduled with the same context.
                        synchronized (ChainState.lock) {
                            appContext.getSharedPreferences("pyblockb.chainonly.alerts", 0).edit().clear().apply();
                        }
                        ChainAlertScheduler scheduler = ChainOnlyAlertJob.scheduler;
                        Context schedulerContext = NeutrinoManager.appContext;
                        if (schedulerContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appCtx");
                            throw null;
                        }
                        ChainAlertScheduler.scheduleChainAlerts(schedulerContext);
                    }
                    if (enabled) {
                        neutrinoManager.startScan();
                    } else {
                        // Stopping also returns alertFlow to Idle and resets chain state, so no
                        // stale alert survives the switch-off.
                        neutrinoManager.stopScan();
                        NeutrinoManager.alertFlow.setValue(Idle.INSTANCE);
                        NeutrinoManager.resetChain();
                    }
                }
                // Outside the lock, a switch-off with request set clears request and calls
                // onNeutrinoDisabled once; a null context throws here.
                if (!((Boolean) flag.getValue()).booleanValue() && ((Boolean) request.getValue()).booleanValue()) {
                    request.setValue(Boolean.FALSE);
                    Intrinsics.checkNotNull(context);
                    PyblockUtils.onNeutrinoDisabled(context);
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }
}
