/*
 * Bundles several small callbacks into one class: the variant chosen at construction picks the
 * branch that a() runs, and receiver and payload are cast to whatever that branch expects.
 * Branches either write a new value through a payload's setValue, show a toast or save a
 * preference using a Context, or hand a value to the receiver's g method. Some branches first play
 * a 14 ms one-shot vibration, but only when CoreUtils.enabled is set and CoreUtils.vibrator
 * reports hardware. The enabled flag gates most branches, some acting on true and some on false,
 * and in variants 3 and 4 it chooses between two outcomes instead.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import app.dm.ChatOps;
import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.net.PushRegistrar;

import java.util.ArrayList;
import java.util.Set;

public final class ActionHandler2 implements W3.a_2 {
    /**
     * Selects the branch of a(). Values other than 0 through 6 fall to the default branch.
     */
    public final int variant;
    public final boolean enabled;
    /**
     * Cast per branch: K3.b_2 in 0, Context in 1, W3.c_2 in 2, 5, 6 and default, Set in 3,
     * BlakeApi.Utxo in 4.
     */
    public final Object receiver;
    /**
     * Cast per branch: MiningSegment in 2, ArrayList of Utxo in 5, Utxo in default, and v0.U_2 in
     * the other branches.
     */
    public final Object payload;

    public ActionHandler2(int variant, Object receiver, Object payload, boolean enabled) {
        this.variant = variant;
        this.enabled = enabled;
        this.receiver = receiver;
        this.payload = payload;
    }

    /**
     * Always builds variant 0, with source as receiver and state as payload.
     */
    public ActionHandler2(boolean enabled, K3.b_2 source, v0.U_2 state, v0.U_2 otherState) {
        this.variant = 0;
        this.enabled = enabled;
        this.receiver = source;
        this.payload = state;
    }

    @Override
    public final Object a() {
        // Stays null unless the device vibrator reports hardware, so the null checks below skip
        // vibrating on devices without one.
        Vibrator vibrator = null;
        I3.B_2 unit = I3.B_2.a;
        Object payload = this.payload;
        Object receiver = this.receiver;
        boolean enabled = this.enabled;
        switch (this.variant) {
            case 0:
                // Acts only when enabled is false: an optional tick, then the payload is set to
                // TRUE.
                if (!enabled) {
                    // Short haptic tick when haptics are on and the device can vibrate.
                    if (CoreUtils.enabled) {
                        Vibrator deviceVibrator = CoreUtils.vibrator;
                        if (deviceVibrator != null) {
                            if (deviceVibrator.hasVibrator()) {
                                vibrator = deviceVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    // Any exception from vibrate is caught and passed to a.a_2.q
                                    // instead of propagating, so the setValue that follows still
                                    // runs.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    ((K3.b_2) receiver).getClass();
                    Boolean value = Boolean.TRUE;
                    ((v0.U_2) payload).setValue(value);
                }
                return unit;
            case 1:
                {
                    Context context = (Context) receiver;
                    // When disabled, only a toast built from the string resource is shown. Nothing
                    // is toggled or saved.
                    if (!enabled) {
                        String message = context.getString(2131755687);
                        X3.j_2.e("getString(...)", message);
                        Toast.makeText(context, message, 0).show();
                    } else {
                        v0.U_2 quietState = (v0.U_2) payload;
                        // Flips the stored boolean and then reads it back, so the value saved
                        // below is the new one.
                        quietState.setValue(!(Boolean) quietState.getValue());
                        ChatOps chatOps = ChatOps.INSTANCE;
                        boolean quiet = (Boolean) quietState.getValue();
                        X3.j_2.f("ctx", context);
                        try {
                            // Stores the new value under rig_quiet. Any exception is caught so
                            // that push registration below still runs.
                            ChatOps.getPrefs(context).edit().putBoolean("rig_quiet", quiet).apply();
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                        PushRegistrar pushManager = PushRegistrar.INSTANCE;
                        // Scheduled on every toggle, after the preference write.
                        PushRegistrar.schedulePushRegistration(context);
                    }
                    return unit;
                }
            case 2:
                // Forwards the MiningSegment only when enabled is false.
                if (!enabled) {
                    ((W3.c_2) receiver).g((MiningSegment) payload);
                }
                return unit;
            case 3:
                {
                    // When enabled is true the stored selection becomes J3.w_2.b. When false it
                    // becomes the Set passed as receiver.
                    Set selection = enabled ? J3.w_2.b : (Set) receiver;
                    ((v0.U_2) payload).setValue(selection);
                    return unit;
                }
            case 4:
                {
                    BlakeApi.Utxo utxo = (BlakeApi.Utxo) receiver;
                    v0.U_2 selectionState = (v0.U_2) payload;
                    // enabled picks J3.H_2.e0 or J3.H_2.h0, each applied to the current set and
                    // this UTXO's id. The result replaces the stored set.
                    selectionState.setValue(enabled ? J3.H_2.e0((Set) selectionState.getValue(), utxo.getId())
                            : J3.H_2.h0((Set) selectionState.getValue(), utxo.getId()));
                    return unit;
                }
            case 5:
                if (enabled) {
                    ArrayList utxos = (ArrayList) payload;
                    // The list is sized from J3.n_2.f0(utxos, 10) and ids are added in list order.
                    // J3.m_2.i1 then builds the Set handed to the receiver.
                    ArrayList ids = new ArrayList<>(J3.n_2.f0(utxos, 10));
                    for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) utxos) {
                        ids.add(utxo.getId());
                    }
                    Set set = J3.m_2.i1(ids);
                    ((W3.c_2) receiver).g(set);
                }
                return unit;
            case 6:
                if (enabled) {
                    v0.U_2 inputState = (v0.U_2) payload;
                    // The receiver's reply is cast to Boolean. Only on TRUE is the input cleared
                    // and a tick played.
                    String text = f4.k_2.Z0((String) inputState.getValue()).toString();
                    if ((Boolean) ((W3.c_2) receiver).g(text)) {
                        inputState.setValue("");
                        if (CoreUtils.enabled) {
                            Vibrator deviceVibrator = CoreUtils.vibrator;
                            if (deviceVibrator != null) {
                                if (deviceVibrator.hasVibrator()) {
                                    vibrator = deviceVibrator;
                                }
                                if (vibrator != null) {
                                    try {
                                        vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                    } catch (Throwable e) {
                                        a.a_2.q(e);
                                    }
                                }
                            }
                        }
                    }
                }
                return unit;
            default:
                // Same tick as variant 0, then the Utxo payload is passed to the receiver. Nothing
                // happens when enabled is true.
                if (!enabled) {
                    if (CoreUtils.enabled) {
                        Vibrator deviceVibrator = CoreUtils.vibrator;
                        if (deviceVibrator != null) {
                            if (deviceVibrator.hasVibrator()) {
                                vibrator = deviceVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    ((W3.c_2) receiver).g((BlakeApi.Utxo) payload);
                }
                return unit;
        }
    }
}
