/*
 * Click handler whose a() gives a short haptic tick, hands the text to the dispatcher wrapped in a
 * p1.f_2, updates a status state and then passes a follow-up task, with the scope, to i4.A_2.v.
 * The mode chooses the variant: 0 and 1 store the text itself and pair it with ChainRules or
 * DelayedAddressClearer, while 2 and any other value store true and use CoinbaseTracker or
 * FlagResetTask. The follow-up task receives the same state object that was just written, and that
 * write happens before the task is handed off.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.material3.CoreUtils;

public final class FeedbackAction implements W3.a_2 {
    /**
     * Any int is accepted; values other than 0, 1 and 2 take the default branch.
     */
    public final int mode;
    /**
     * Cast to h1.g_2 in every branch, so an object of another type fails with ClassCastException
     * on the first call.
     */
    public final h1.f0_2 dispatcher;
    public final String text;
    public final n4.c_2 scope;
    public final v0.U_2 statusState;

    public FeedbackAction(h1.f0_2 clipboard, String text, n4.c_2 coroutineScope, v0.U_2 mutableState, int mode) {
        this.mode = mode;
        this.dispatcher = clipboard;
        this.text = text;
        this.scope = coroutineScope;
        this.statusState = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0: {
                // Vibration is attempted only when CoreUtils.enabled is set, a vibrator object
                // exists and it reports hardware; otherwise the haptic step is skipped and the
                // rest still runs.
                Vibrator vibrator2 = CoreUtils.enabled ? CoreUtils.vibrator : null;
                boolean has = vibrator2 == null ? false : vibrator2.hasVibrator();
                if (!has) {
                    vibrator2 = null;
                }
                if (vibrator2 != null) {
                    try {
                        // A one-shot of 14 ms; Android accepts amplitudes from 1 to 255 or its
                        // default constant, and I4.d_2.y is given 90 together with those bounds.
                        vibrator2.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                    } catch (Throwable e) {
                        // Any Throwable from the vibrator is caught and passed to a.a_2.q, so a
                        // failed vibration does not stop the dispatch and state update that
                        // follow.
                        a.a_2.q(e);
                    }
                }

                ((h1.g_2)this.dispatcher).b(new p1.f_2(6, this.text, null));
                v0.U_2 l0 = this.statusState;
                String s = this.text;
                l0.setValue(s);
                ChainRules is = new ChainRules(s, l0, null);
                i4.A_2.v(this.scope, null, null, is, 3);
                return I3.B_2.a;
            }
            case 1: {
                Vibrator vibrator3 = CoreUtils.enabled ? CoreUtils.vibrator : null;
                boolean has = vibrator3 == null ? false : vibrator3.hasVibrator();
                if (!has) {
                    vibrator3 = null;
                }
                if (vibrator3 != null) {
                    try {
                        vibrator3.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                    } catch (Throwable e) {
                        a.a_2.q(e);
                    }
                }

                ((h1.g_2)this.dispatcher).b(new p1.f_2(6, this.text, null));
                v0.U_2 l2 = this.statusState;
                String s = this.text;
                l2.setValue(s);
                DelayedAddressClearer clearer = new DelayedAddressClearer(s, l2, null);
                i4.A_2.v(this.scope, null, null, clearer, 3);
                return I3.B_2.a;
            }
            case 2: {
                Vibrator vibrator4 = CoreUtils.enabled ? CoreUtils.vibrator : null;
                boolean has = vibrator4 == null ? false : vibrator4.hasVibrator();
                if (!has) {
                    vibrator4 = null;
                }
                if (vibrator4 != null) {
                    try {
                        vibrator4.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                    } catch (Throwable e) {
                        a.a_2.q(e);
                    }
                }

                ((h1.g_2)this.dispatcher).b(new p1.f_2(6, this.text, null));
                v0.U_2 l0 = this.statusState;
                // Modes 2 and default store a Boolean true rather than the text, so the state in
                // these branches is used as a flag.
                Boolean env2 = true;
                l0.setValue(env2);
                i4.A_2.v(this.scope, null, null, new CoinbaseTracker(l0, null), 3);
                return I3.B_2.a;
            }
            default: {
                Vibrator vibrator = CoreUtils.enabled ? CoreUtils.vibrator : null;
                boolean has = vibrator == null ? false : vibrator.hasVibrator();
                if (!has) {
                    vibrator = null;
                }
                if (vibrator != null) {
                    try {
                        vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                    } catch (Throwable e) {
                        a.a_2.q(e);
                    }
                }

                ((h1.g_2)this.dispatcher).b(new p1.f_2(6, this.text, null));
                v0.U_2 l0 = this.statusState;
                Boolean env = true;
                l0.setValue(env);
                i4.A_2.v(this.scope, null, null, new FlagResetTask(l0, null), 3);
                return I3.B_2.a;
            }
        }
    }
}
