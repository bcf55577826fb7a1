/*
 * Acts as a small callback bound to one state holder, with the integer variant choosing what a
 * no-argument call does. The one-argument call ignores the variant: an O0.M_2 gets 0.5 when the
 * state holds TRUE and 1.0 otherwise, and any other value is written into the state. Most
 * no-argument variants store a fixed TRUE, FALSE, null or empty string, or flip a Boolean, some
 * after a short vibration. Variants 2 and 3 instead switch shared MeshRuntime settings and save
 * them to preferences. Every path returns the shared unit value.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import app.canary.SpaceRegistry;
import com.dalvitor.pyblock.data.mesh.CacheResetTask;
import com.dalvitor.pyblock.data.mesh.MeshAction;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshSeenStore;
import app.util4.AppUtils;

public final class StateSetter implements W3.a_2, W3.c_2 {
    /**
     * Selects the branch in a(); values above 28, or negative ones, fall to the default branch.
     */
    public final int variant;
    /**
     * Every branch writes it except 2 and 3, which only read it, and the default, which passes it
     * on.
     */
    public final v0.U_2 state;

    public StateSetter(int i2, v0.U_2 mutableState) {
        this.variant = i2;
        this.state = mutableState;
    }

    /** The seed form's field and toggle changes (variants 8 to 11): the new value goes in the state. */
    @Override
    public final Object g(Object value) {
        // Variant 14 is the send button's layer block: dimmed while the send runs.
        if (value instanceof O0.M_2) {
            ((O0.M_2) value).b(Boolean.TRUE.equals(this.state.getValue()) ? 0.5F : 1.0F);
            return I3.B_2.a;
        }
        // There is no cast or variant check here, so whatever the caller passes, null included,
        // becomes the state's value.
        this.state.setValue(value);
        return I3.B_2.a;
    }

    /**
     * Many branches differ only in what they store: 0, 6, 9, 16, 19, 20 and 22 store TRUE, while
     * 5, 7, 8, 10, 11, 15, 21, 23 and 24 store FALSE.
     */
    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 1:
                v0.U_2 mutableState = this.state;
                // The state must hold a non-null Boolean, or the cast or unboxing throws; variant
                // 12 does the same flip.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return I3.B_2.a;
            case 2:
                // The state is only read, and the flipped value goes to MeshRuntime rather than
                // back into it. With the state TRUE, z is false: false goes to mutableRelaying and
                // routing.setEnabled, held events are dropped and carry_others is saved as false.
                v0.O0_2 state = this.state;
                MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                boolean booleanValue = ((Boolean) state.getValue()).booleanValue();
                boolean z = !booleanValue;
                // While SpaceRegistry.isOpen() is true, the toggle does nothing at all, not even
                // the stats update.
                if (!SpaceRegistry.isOpen()) {
                    MeshRuntime.mutableRelaying.k(null, Boolean.valueOf(z));
                    MeshRuntime.routing.setEnabled(z);
                    // Turning carrying off drops everything held for others
                    if (booleanValue) {
                        MeshSeenStore meshSeenStore = MeshRuntime.deliveryTracker;
                        // Held events and the relayed-to record are cleared together under the
                        // store's lock, and notifyHeldChanged runs only when something was
                        // actually held.
                        synchronized (meshSeenStore) {
                            if (!meshSeenStore.heldEvents.isEmpty()) {
                                meshSeenStore.heldEvents.clear();
                                meshSeenStore.relayedTo.clear();
                                MeshRuntime.notifyHeldChanged();
                            }
                        }
                    }
                    // Without an app context the new value still reaches MeshRuntime but is not
                    // written to preferences.
                    Context context2 = MeshRuntime.appCtx;
                    if (context2 != null) {
                        // Mode 0 is Context.MODE_PRIVATE, and apply() saves asynchronously, so
                        // this call does not wait for the disk.
                        SharedPreferences.Editor edit = context2.getSharedPreferences("pyblock_mesh", 0).edit();
                        edit.putBoolean("carry_others", z);
                        edit.apply();
                    }
                    // The MeshAction runs later on the runtime's handler, after the flag and
                    // preferences are already updated; with no handler it is skipped.
                    Handler handler = MeshRuntime.handler;
                    if (handler != null) {
                        handler.post(new MeshAction(1));
                    }
                    MeshRuntime.updateStats();
                }
                return I3.B_2.a;
            case 3:
                MeshRuntime meshRuntime2 = MeshRuntime.INSTANCE;
                // Follows the same pattern as variant 2, but for mutableSyncEnabled, saved under
                // dm_nearby. Turning it off clears nothing here, and the handler gets a
                // CacheResetTask carrying the new value.
                boolean z2 = !((Boolean) this.state.getValue()).booleanValue();
                if (!SpaceRegistry.isOpen()) {
                    MeshRuntime.mutableSyncEnabled.k(null, Boolean.valueOf(z2));
                    Context context3 = MeshRuntime.appCtx;
                    if (context3 != null) {
                        SharedPreferences.Editor edit2 = context3.getSharedPreferences("pyblock_mesh", 0).edit();
                        edit2.putBoolean("dm_nearby", z2);
                        edit2.apply();
                    }
                    Handler handler2 = MeshRuntime.handler;
                    if (handler2 != null) {
                        handler2.post(new CacheResetTask(0, z2));
                    }
                    MeshRuntime.updateStats();
                }
                return I3.B_2.a;
            case 4:
                // Variants 4, 14, 26, 27 and 28 all clear the state to null.
                this.state.setValue(null);
                return I3.B_2.a;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 12:
                v0.U_2 mutableState2 = this.state;
                mutableState2.setValue(!((Boolean) mutableState2.getValue()).booleanValue());
                return I3.B_2.a;
            case 13:
                // Short haptic tick when haptics are enabled
                if (CoreUtils.enabled) {
                    // A device without a vibrator is treated like a missing one, so the tick is
                    // skipped but the flip below still happens.
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // This is a 14 ms one-shot. Android accepts amplitudes from 1 to
                                // 255 only, and any Throwable from the call goes to
                                // AppUtils.failureOf so the flip below still runs.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                AppUtils.failureOf(e);
                            }
                        }
                    }
                }
                // The state flips whether or not the device vibrated.
                v0.U_2 mutableState3 = this.state;
                mutableState3.setValue(!((Boolean) mutableState3.getValue()).booleanValue());
                return I3.B_2.a;
            case 14:
                this.state.setValue(null);
                return I3.B_2.a;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 17:
                // Short haptic tick when haptics are enabled
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // This is the same tick as variant 13; variant 17 then flips the
                                // state.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                AppUtils.failureOf(e);
                            }
                        }
                    }
                }
                v0.U_2 mutableState4 = this.state;
                mutableState4.setValue(!((Boolean) mutableState4.getValue()).booleanValue());
                return I3.B_2.a;
            case 18:
                // Short haptic tick when haptics are enabled
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                AppUtils.failureOf(e);
                            }
                        }
                    }
                }
                // Unlike 13 and 17, variant 18 sets TRUE after the tick rather than flipping.
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 25:
                // Variant 25 resets to an empty string rather than null.
                this.state.setValue("");
                return I3.B_2.a;
            case 26:
                this.state.setValue(null);
                return I3.B_2.a;
            case 27:
                this.state.setValue(null);
                return I3.B_2.a;
            case 28:
                this.state.setValue(null);
                return I3.B_2.a;
            default:
                v0.U_2 mutableState5 = this.state;
                // Every variant not listed above hands the state to BlakeTextStyles.update with 1.
                BlakeTextStyles.update(1, mutableState5);
                return I3.B_2.a;
        }
    }
}
