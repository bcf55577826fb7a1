/*
 * Eight different UI tap actions share one Function0. Each constructor fixes a kind from 0 to 7
 * and puts its arguments into the shared target, value, extra, enabled and state slots. invoke
 * switches on kind, casts those slots back and runs the matching action: sending a chat message,
 * saving a forge string, cycling the amount unit, launching coroutine jobs, switching perk-tier
 * launcher aliases, copying text, or toggling a UTXO in a selection. Which slot holds what differs
 * per kind, so a slot may only be read with the casts used in that kind's branch. a() and invoke()
 * run the same body.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.runtime.MutableState;

import app.account.SubscriptionManager;
import app.dm.ChatViewModel;
import app.dm.NostrEvent;
import outline.HashMix;
import perks.PerkTier;
import util.CommonUtils;

import com.dalvitor.pyblock.data.blake.BlakeApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlakeActionTask implements Function0, W3.a_2 {

    /**
     * Picks the branch of invoke. It is set once by the constructor, and that is what keeps the
     * casts on the other slots valid.
     */
    public final int kind;
    /**
     * Untyped slot whose content depends on kind: for example a ChatViewModel for kinds 0 and 1,
     * SharedPreferences for kind 2, and a coroutine scope for kinds 3 and 4.
     */
    public final Object target;
    public final Object value;
    public final Object extra;
    public final boolean enabled;
    public final MutableState state;

    /**
     * Kind 0 sends text as a chat message tied to event, passing enabled along, and then clears
     * state.
     */
    public BlakeActionTask(ChatViewModel viewModel, String text, NostrEvent event, boolean enabled, MutableState state) {
        this.kind = 0;
        this.target = viewModel;
        this.value = text;
        this.extra = event;
        this.enabled = enabled;
        this.state = state;
    }

    /**
     * Kind 1 puts the context into extra rather than value, so its slot order differs from kind 0.
     */
    public BlakeActionTask(boolean enabled, Context context, String forge, ChatViewModel viewModel, MutableState state) {
        this.kind = 1;
        this.enabled = enabled;
        this.extra = context;
        this.value = forge;
        this.target = viewModel;
        this.state = state;
    }

    /**
     * Kind 2 uses state as the gate flag that is read first, and unitState in extra to receive the
     * new unit.
     */
    public BlakeActionTask(MutableState state, String unit, boolean fiatAvailable, SharedPreferences preferences, MutableState unitState) {
        this.kind = 2;
        this.state = state;
        this.value = unit;
        this.enabled = fiatAvailable;
        this.target = preferences;
        this.extra = unitState;
    }

    public BlakeActionTask(n4.c_2 scope, boolean enabled, Context context, MutableState state, MutableState otherState) {
        this.kind = 3;
        this.target = scope;
        this.enabled = enabled;
        this.value = context;
        this.state = state;
        this.extra = otherState;
    }

    /**
     * Kind 4 reads state as the current Boolean flag and sends the text from value to a request
     * job.
     */
    public BlakeActionTask(boolean enabled, n4.c_2 scope, MutableState state, String text, Context context) {
        this.kind = 4;
        this.enabled = enabled;
        this.target = scope;
        this.state = state;
        this.value = text;
        this.extra = context;
    }

    /**
     * Kind 5 uses the callback when enabled; otherwise it uses the context and tier to switch the
     * launcher alias and records the tier in currentTier.
     */
    public BlakeActionTask(boolean enabled, Function0 callback, Context context, PerkTier tier, MutableState currentTier) {
        this.kind = 5;
        this.enabled = enabled;
        this.target = callback;
        this.value = context;
        this.extra = tier;
        this.state = currentTier;
    }

    /**
     * Kind 6 reads the text to copy from input, which is also cleared afterwards; the two other
     * states go to the clipboard helper.
     */
    public BlakeActionTask(boolean enabled, MutableState input, Context context, MutableState firstState, MutableState secondState) {
        this.kind = 6;
        this.enabled = enabled;
        this.state = input;
        this.target = context;
        this.value = firstState;
        this.extra = secondState;
    }

    /**
     * Kind 7 toggles the UTXO id in selection only while text is null and busy is false.
     */
    public BlakeActionTask(String text, boolean enabled, BlakeApi.Utxo utxo, MutableState busy, MutableState selection) {
        this.kind = 7;
        this.value = text;
        this.enabled = enabled;
        this.target = utxo;
        this.state = busy;
        this.extra = selection;
    }

    // PenaltyComposables hands the miner address's save on as the project's Function0 (W3.a_2), whose a() is invoke.
    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        // Stays null unless the device reports a vibrator, so the tick is skipped on hardware
        // without one.
        Vibrator vibrator = null;
        boolean enabled = this.enabled;
        MutableState state = this.state;
        Unit result = Unit.INSTANCE;
        Object extra = this.extra;
        Object target = this.target;
        Object value = this.value;
        switch (kind) {
            case 0:
                ((ChatViewModel) target).sendMessage((String) value, (NostrEvent) extra, enabled);
                // Cleared only after sendMessage returns.
                state.setValue(null);
                return result;
            case 1:
                // When enabled, the forge is not saved; the user only sees the string resource as
                // a toast.
                if (enabled) {
                    Context context = (Context) extra;
                    String message = context.getString(2131755810);
                    BlakeToasts.show(context, message);
                } else {
                    String forge = (String) value;
                    // The UI state is updated before persisting, so the screen shows the new forge
                    // even if the preference write throws.
                    state.setValue(forge);
                    ChatViewModel viewModel = (ChatViewModel) target;
                    Application application = viewModel.app();
                    try {
                        // Any failure from the preference write is swallowed, so publishProfile
                        // still runs.
                        app.dm.ChatOps.prefs(application).edit().putString("forge", forge).apply();
                    } catch (Throwable ignored) {
                        // ignored
                    }
                    viewModel.publishProfile();
                }
                return result;
            case 2:
                // state must hold a non-null Boolean; when it is false, the tap does nothing.
                if ((Boolean) state.getValue()) {
                    String current = (String) value;
                    String next = "coin";
                    // Cycles coin to sats to fiat. fiat is reached only when enabled is true;
                    // otherwise sats, fiat and any other value fall back to coin. For example,
                    // sats with enabled false becomes coin.
                    if ("coin".equals(current)) {
                        next = "sats";
                    } else if ("sats".equals(current) && enabled) {
                        next = "fiat";
                    }
                    ((MutableState) extra).setValue(next);
                    ((SharedPreferences) target).edit().putString("unit", next).apply();
                    // short haptic tick
                    if (CoreUtils.enabled) {
                        // The tick plays only after the new unit has been stored and persisted.
                        Vibrator device = CoreUtils.vibrator;
                        if (device != null) {
                            if (device.hasVibrator()) {
                                vibrator = device;
                            }
                            if (vibrator != null) {
                                try {
                                    // One-shot of 14 ms whose amplitude comes from I4.d_2.y(90, 1,
                                    // 255); errors from vibrate are ignored.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable ignored) {
                                    // ignored
                                }
                            }
                        }
                    }
                }
                return result;
            case 3:
                {
                    MutableState otherState = (MutableState) extra;
                    Context context = (Context) value;
                    ToggleJob job = new ToggleJob(this.enabled, context, this.state, otherState, null);
                    // The job is launched on the stored scope through i4.A_2.v; invoke returns
                    // without waiting for it.
                    i4.A_2.v((n4.c_2) target, null, null, job, 3);
                    return result;
                }
            case 4:
                {
                    // toggled is the inverse of the current flag and is passed to the job. A
                    // request starts when the flag is true, or when it is false and enabled is
                    // true; current false with enabled false does nothing.
                    boolean current = (Boolean) state.getValue();
                    boolean toggled = !current;
                    if (current || enabled) {
                        String text = (String) value;
                        Context context = (Context) extra;
                        RequestJob job = new RequestJob(null, context, text, toggled);
                        i4.A_2.v((n4.c_2) target, null, null, job, 3);
                    }
                    return result;
                }
            case 5:
                // short haptic tick
                if (CoreUtils.enabled) {
                    // The same tick as kind 2, but played before either branch runs.
                    Vibrator device = CoreUtils.vibrator;
                    if (device != null) {
                        if (device.hasVibrator()) {
                            vibrator = device;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable ignored) {
                                // ignored
                            }
                        }
                    }
                }
                // When enabled, only the callback runs and the tier is left unchanged.
                if (enabled) {
                    ((Function0) target).invoke();
                } else {
                    Context context = (Context) value;
                    PerkTier tier = (PerkTier) extra;
                    // The alias is switched only if the rank of the current subscription tier is
                    // at least the chosen tier's requiredLevel; otherwise only the tick happens.
                    if (app.billing.PlanTiers.rank(SubscriptionManager.getTier()) >= tier.requiredLevel) {
                        PackageManager packageManager = context.getPackageManager();
                        // list holds the chosen tier and others holds every other entry; J3.m_2.P0
                        // combines them into the list the loop walks.
                        List list = CommonUtils.listWith(tier);
                        J3.e entries = PerkTier.ENTRIES;
                        ArrayList others = new ArrayList<>();
                        for (Object entry : entries) {
                            if ((PerkTier) entry != tier) {
                                others.add(entry);
                            }
                        }
                        // enable only the chosen tier's activity alias
                        for (PerkTier other : (ArrayList<PerkTier>) J3.m_2.P0(list, others)) {
                            // The component name is the package name, a dot, then the tier's
                            // aliasName. The chosen tier gets ENABLED and every other tier gets
                            // DISABLED, with DONT_KILL_APP.
                            String name = HashMix.join(context.getPackageName(), ".", other.aliasName);
                            packageManager.setComponentEnabledSetting(new ComponentName(context, name),
                                    other == tier ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                    PackageManager.DONT_KILL_APP);
                        }
                        // state records the tier only after every component change has been
                        // issued.
                        state.setValue(tier);
                    }
                }
                return result;
            case 6:
                if (enabled) {
                    // The input text passes through I4.l_2.M before copying, and the input is
                    // reset to an empty string afterwards.
                    String text = I4.l_2.M((String) state.getValue());
                    MutableState firstState = (MutableState) value;
                    MutableState secondState = (MutableState) extra;
                    PenaltyComposables.copyToClipboard((Context) target, text, (v0.U_2) firstState, (v0.U_2) secondState);
                    state.setValue("");
                }
                return result;
            default:
                // This is the kind 7 branch. With no text and busy false, the UTXO id goes through
                // J3.H_2.e0 when enabled and J3.H_2.h0 when not, and the result replaces the
                // selection set.
                if ((String) value == null && !(Boolean) state.getValue()) {
                    BlakeApi.Utxo utxo = (BlakeApi.Utxo) target;
                    MutableState selection = (MutableState) extra;
                    selection.setValue(enabled ? J3.H_2.e0((Set) selection.getValue(), utxo.getId())
                            : J3.H_2.h0((Set) selection.getValue(), utxo.getId()));
                }
                return result;
        }
    }
}
