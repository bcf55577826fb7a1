/*
 * Wraps a W3.a_2 action so that calling a() runs it, and for some mode values first plays a 14 ms
 * one-shot vibration. Modes 0, 2, 4, 7, 8, 9, 22, 27 and every value outside 0–28 take the
 * vibrating path. The remaining modes 1, 3, 5, 6, 10–21, 23–26 and 28 only run the action. Whether
 * the pulse fires is decided on each call from CoreUtils state and the device's hasVibrator(), and
 * every branch returns I3.B_2.a after the action has run.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;


public final class HapticAction implements W3.a_2 {
    /**
     * The wrapped callback. Every branch calls it once per a() call, after any vibration attempt.
     */
    public final W3.a_2 action;
    /**
     * Chooses between the vibrating and plain branches. It is fixed at construction, so one
     * instance always takes the same branch; only the CoreUtils settings can change whether it
     * vibrates.
     */
    public final int mode;

    public HapticAction(W3.a_2 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0: {
                // Vibration happens only when CoreUtils.enabled is set, CoreUtils.vibrator is non-null
                // and hasVibrator() reports hardware. Both fields are read on every call, so a
                // change applies on the next invocation.
                if (CoreUtils.enabled) {
                    // The static field is copied into a local so that the null test, hasVibrator()
                    // and vibrate() all use one instance even if CoreUtils.vibrator is reassigned
                    // in the meantime.
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        // On a device without vibration hardware the local is set to null, which
                        // sends control past the vibrate call and straight to the action.
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                // createOneShot throws IllegalArgumentException for an amplitude
                                // outside 1–255 (other than VibrationEffect.DEFAULT_AMPLITUDE).
                                // That exception, and any failure from vibrate, falls into the
                                // catch below.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch (Throwable th) {
                                // Catching Throwable here keeps a failed pulse from stopping the
                                // action below, as long as a.a_2.q returns normally.
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                // The action runs whether or not vibration happened, and always after it. An
                // exception from the action therefore comes after the pulse has already been
                // played.
                this.action.a();
                return I3.B_2.a;
            }
            // Mode 1, like the other non-vibrating cases, never reads CoreUtils and only runs the
            // action.
            case 1: {
                this.action.a();
                return I3.B_2.a;
            }
            // Mode 2 repeats mode 0's gated pulse step for step, with the same 14 ms duration and
            // amplitude arguments. Each vibrating case, the default included, holds its own copy,
            // so changing the pulse means changing every copy.
            case 2: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                this.action.a();
                return I3.B_2.a;
            }
            case 3: {
                this.action.a();
                return I3.B_2.a;
            }
            // Mode 4 vibrates exactly like mode 0 before running the action.
            case 4: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                this.action.a();
                return I3.B_2.a;
            }
            // Modes 5 and 6 are both plain: no vibration, just the action.
            case 5: {
                this.action.a();
                return I3.B_2.a;
            }
            case 6: {
                this.action.a();
                return I3.B_2.a;
            }
            // Modes 7, 8 and 9 form a run of vibrating cases with identical bodies.
            case 7: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                this.action.a();
                return I3.B_2.a;
            }
            case 8: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                this.action.a();
                return I3.B_2.a;
            }
            case 9: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                this.action.a();
                return I3.B_2.a;
            }
            // Modes 10 through 21 only run the action.
            case 10: {
                this.action.a();
                return I3.B_2.a;
            }
            case 11: {
                this.action.a();
                return I3.B_2.a;
            }
            case 12: {
                this.action.a();
                return I3.B_2.a;
            }
            case 13: {
                this.action.a();
                return I3.B_2.a;
            }
            case 14: {
                this.action.a();
                return I3.B_2.a;
            }
            case 15: {
                this.action.a();
                return I3.B_2.a;
            }
            case 16: {
                this.action.a();
                return I3.B_2.a;
            }
            case 17: {
                this.action.a();
                return I3.B_2.a;
            }
            case 18: {
                this.action.a();
                return I3.B_2.a;
            }
            case 19: {
                this.action.a();
                return I3.B_2.a;
            }
            case 20: {
                this.action.a();
                return I3.B_2.a;
            }
            case 21: {
                this.action.a();
                return I3.B_2.a;
            }
            // Mode 22 is the only vibrating case between 10 and 26.
            case 22: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                this.action.a();
                return I3.B_2.a;
            }
            // Modes 23 to 26 are plain again.
            case 23: {
                this.action.a();
                return I3.B_2.a;
            }
            case 24: {
                this.action.a();
                return I3.B_2.a;
            }
            case 25: {
                this.action.a();
                return I3.B_2.a;
            }
            case 26: {
                this.action.a();
                return I3.B_2.a;
            }
            // Mode 27 is the last explicitly listed vibrating case.
            case 27: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                this.action.a();
                return I3.B_2.a;
            }
            // Mode 28 is the highest explicit case and does not vibrate.
            case 28: {
                this.action.a();
                return I3.B_2.a;
            }
            // Every mode not listed, including negative values and anything above 28, lands here
            // and vibrates. An unexpected mode value therefore gets the pulse rather than a plain
            // call.
            default: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                this.action.a();
                return I3.B_2.a;
            }
        }
    }
}
