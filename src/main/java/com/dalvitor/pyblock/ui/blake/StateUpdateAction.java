/*
 * Writes a value into a state holder, choosing the value by an index fixed when the object is
 * built. Indices 0–7 write a Boolean, 8–16 clear the holder to null, 19, 23–28 and the default
 * write a StatusKind constant, and 22 flips the Boolean already held. Indices 4, 17, 18, 20, 21
 * and 22 first fire a 14 ms one-shot vibration, then write. The vibration happens only when
 * CoreUtils.enabled is set and CoreUtils.vibrator is non-null and reports hardware. Every branch
 * returns the same constant, so callers get nothing from the result beyond completion.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;
import androidx.compose.material3.CoreUtils;

/**
 * One class serves many actions: the index picks the branch, so two instances with different
 * indices share the holder type but do different writes.
 */
public final class StateUpdateAction implements W3.a_2 {
    /**
     * Picks the switch branch in a(); any value outside 0–28, including negatives, takes the
     * default.
     */
    public final int $index;
    /**
     * Holder that every branch writes into; the caller owns it, and this object only replaces its
     * value.
     */
    public final v0.U_2 $state;

    public StateUpdateAction(int $index, v0.U_2 state) {
        this.$index = $index;
        this.$state = state;
    }

    /**
     * Runs the index's branch once per call; nothing is cached, so repeated calls repeat the write
     * and any vibration.
     */
    @Override
    public final Object a() {
        Vibrator vibrator;
        int current = this.$index;
        v0.U_2 state = this.$state;
        // Several cases share identical bodies, for example 0, 2, 4 and 7 all write true; the
        // vibration is the only difference between 4 and 0.
        switch (current) {
            case 0:
                state.setValue(Boolean.valueOf(true));
                return I3.B_2.a;
            case 1:
                state.setValue(Boolean.valueOf(false));
                return I3.B_2.a;
            case 2:
                state.setValue(Boolean.valueOf(true));
                return I3.B_2.a;
            case 3:
                state.setValue(Boolean.valueOf(false));
                return I3.B_2.a;
            case 4:
                // short haptic tick when haptics are enabled and the device can vibrate
                if (CoreUtils.enabled) {
                    Vibrator deviceVibrator = CoreUtils.vibrator;
                    if (deviceVibrator != null) {
                        // A device can return a Vibrator whose hasVibrator() is false; treating it
                        // as absent skips the call instead of vibrating nothing.
                        vibrator = deviceVibrator.hasVibrator() ? deviceVibrator : null;
                        if (vibrator != null) {
                            try {
                                // The one-shot lasts 14 ms. createOneShot accepts an amplitude of
                                // 1–255 or the default-amplitude constant and throws
                                // IllegalArgumentException otherwise.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable failure) {
                                // Any failure from building or playing the effect is passed on
                                // here and swallowed, so the state write below still happens.
                                a.a_2.q(failure);
                            }
                        }
                    }
                }
                // The write does not depend on the vibration: it runs when haptics are disabled,
                // absent or failing.
                state.setValue(Boolean.valueOf(true));
                return I3.B_2.a;
            case 5:
                state.setValue(Boolean.valueOf(false));
                return I3.B_2.a;
            case 6:
                state.setValue(Boolean.valueOf(false));
                return I3.B_2.a;
            case 7:
                state.setValue(Boolean.valueOf(true));
                return I3.B_2.a;
            case 8:
                // Cases 8 through 16 all clear the holder to null, with no vibration.
                state.setValue(null);
                return I3.B_2.a;
            case 9:
                state.setValue(null);
                return I3.B_2.a;
            case 10:
                state.setValue(null);
                return I3.B_2.a;
            case 11:
                state.setValue(null);
                return I3.B_2.a;
            case 12:
                state.setValue(null);
                return I3.B_2.a;
            case 13:
                state.setValue(null);
                return I3.B_2.a;
            case 14:
                state.setValue(null);
                return I3.B_2.a;
            case 15:
                state.setValue(null);
                return I3.B_2.a;
            case 16:
                state.setValue(null);
                return I3.B_2.a;
            case 17:
                if (CoreUtils.enabled) {
                    Vibrator deviceVibrator = CoreUtils.vibrator;
                    if (deviceVibrator != null) {
                        vibrator = deviceVibrator.hasVibrator() ? deviceVibrator : null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable failure) {
                                a.a_2.q(failure);
                            }
                        }
                    }
                }
                // Cases 17, 18, 20 and 21 use the same vibration block as case 4 and differ only
                // in the StatusKind written.
                state.setValue(StatusKind.failed);
                return I3.B_2.a;
            case 18:
                if (CoreUtils.enabled) {
                    Vibrator deviceVibrator = CoreUtils.vibrator;
                    if (deviceVibrator != null) {
                        vibrator = deviceVibrator.hasVibrator() ? deviceVibrator : null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable failure) {
                                a.a_2.q(failure);
                            }
                        }
                    }
                }
                state.setValue(StatusKind.done);
                return I3.B_2.a;
            case 19:
                // Case 19 writes connected with no vibration, unlike its neighbours 18 and 20.
                state.setValue(StatusKind.connected);
                return I3.B_2.a;
            case 20:
                if (CoreUtils.enabled) {
                    Vibrator deviceVibrator = CoreUtils.vibrator;
                    if (deviceVibrator != null) {
                        vibrator = deviceVibrator.hasVibrator() ? deviceVibrator : null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable failure) {
                                a.a_2.q(failure);
                            }
                        }
                    }
                }
                state.setValue(StatusKind.stopped);
                return I3.B_2.a;
            case 21:
                if (CoreUtils.enabled) {
                    Vibrator deviceVibrator = CoreUtils.vibrator;
                    if (deviceVibrator != null) {
                        vibrator = deviceVibrator.hasVibrator() ? deviceVibrator : null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable failure) {
                                a.a_2.q(failure);
                            }
                        }
                    }
                }
                state.setValue(StatusKind.pending);
                return I3.B_2.a;
            case 22:
                if (CoreUtils.enabled) {
                    Vibrator deviceVibrator = CoreUtils.vibrator;
                    if (deviceVibrator != null) {
                        vibrator = deviceVibrator.hasVibrator() ? deviceVibrator : null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable failure) {
                                a.a_2.q(failure);
                            }
                        }
                    }
                }
                // Requires the holder to contain a Boolean: null fails on unboxing with
                // NullPointerException, and another type fails the cast. With true held, the
                // result is false.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return I3.B_2.a;
            case 23:
                // Case 23 writes pending like case 21, but without the vibration.
                state.setValue(StatusKind.pending);
                return I3.B_2.a;
            case 24:
                state.setValue(StatusKind.active);
                return I3.B_2.a;
            case 25:
                state.setValue(StatusKind.connecting);
                return I3.B_2.a;
            case 26:
                state.setValue(StatusKind.unknown);
                return I3.B_2.a;
            case 27:
                state.setValue(StatusKind.idle);
                return I3.B_2.a;
            case 28:
                state.setValue(StatusKind.timedOut);
                return I3.B_2.a;
            default:
                // Writes done, the same value as case 18 but without vibrating.
                state.setValue(StatusKind.done);
                return I3.B_2.a;
        }
    }
}
