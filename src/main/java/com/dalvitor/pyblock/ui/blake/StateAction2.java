/*
 * Implements a no-argument callback that writes one fixed value into a shared ObservableValue,
 * with the value chosen by the integer code given at construction. Depending on the code, a call
 * flips a Boolean, sets true or false, clears to null, or stores a StatusKind constant. Codes 3, 5
 * and 10 first try a short one-shot vibration, but only when CoreUtils.enabled is set and a
 * vibrator is present. Both invoke and a give the same result, and each call returns
 * UnitValue.INSTANCE.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;
import com.dalvitor.pyblock.data.blake.ActiveSession;
import app.utils.PyblockUtils;
import androidx.compose.material3.CoreUtils;
import state.ObservableValue;
import text.Str;
import androidx.compose.foundation.ColorUtil;

public final class StateAction2 implements W3.a_2 {
    /**
     * Picks the branch in invoke. Codes 0 through 28 each have their own case, and any other code
     * falls to default, which writes FALSE.
     */
    public final int $state;
    /**
     * Every branch writes to this same value, and because the field is final, repeated calls on
     * one instance always target it.
     */
    public final ObservableValue state;

    public StateAction2(int i, ObservableValue mutableState) {
        this.$state = i;
        this.state = mutableState;
    }

    // Only the first state is kept; the other two are ignored.
    public StateAction2(ObservableValue mutableState, ObservableValue secondState, ObservableValue thirdState) {
        // Code 17 clears the state to null, so an instance made this way resets the value on every
        // call.
        this.$state = 17;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Stays null unless the CoreUtils vibrator reports hardware, so the null check in the
        // haptic branches skips vibrating on devices without one.
        Vibrator vibrator = null;
        common.UnitValue unit = common.UnitValue.INSTANCE;
        ObservableValue state = this.state;
        switch (this.$state) {
            case 0:
                // This flip needs the current value to be a Boolean. A null or non-Boolean value
                // throws on the cast or unboxing before anything is written.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return unit;
            case 1:
                state.setValue(StatusKind.active);
                return unit;
            case 2:
                state.setValue(StatusKind.pending);
                return unit;
            case 3:
                // The vibration is tried only when this flag is set; the state write after the
                // block happens either way.
                if (CoreUtils.enabled) {
                    Vibrator it = CoreUtils.vibrator;
                    if (it != null) {
                        if (it.hasVibrator()) {
                            vibrator = it;
                        }
                        if (vibrator != null) {
                            try {
                                // createOneShot takes a duration in milliseconds, here 14, and an
                                // amplitude, which Android accepts in the range 1 to 255.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, ColorUtil.clamp(90, 1, 255)));
                            } catch (Throwable th) {
                                // Any error from the vibrator goes to createFailure and is not
                                // rethrown, so the state change below still happens.
                                PyblockUtils.createFailure(th);
                            }
                        }
                    }
                }
                state.setValue(StatusKind.idle);
                return unit;
            case 4:
                state.setValue(null);
                return unit;
            case 5:
                {
                    Str str = ActiveSession.state;
                    // With no active session, the code neither vibrates nor changes the state, and
                    // it still returns unit.
                    if (ActiveSession.get() != null) {
                        if (CoreUtils.enabled) {
                            Vibrator it2 = CoreUtils.vibrator;
                            if (it2 != null) {
                                if (it2.hasVibrator()) {
                                    vibrator = it2;
                                }
                                if (vibrator != null) {
                                    try {
                                        vibrator.vibrate(VibrationEffect.createOneShot(14L, ColorUtil.clamp(90, 1, 255)));
                                    } catch (Throwable th2) {
                                        PyblockUtils.createFailure(th2);
                                    }
                                }
                            }
                        }
                        // Written only after the vibration attempt, and only when a session
                        // exists.
                        state.setValue(StatusKind.failed);
                    }
                    return unit;
                }
            case 6:
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return unit;
            case 7:
                state.setValue(Boolean.FALSE);
                return unit;
            case 8:
                state.setValue(null);
                return unit;
            case 9:
                state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                if (CoreUtils.enabled) {
                    Vibrator it3 = CoreUtils.vibrator;
                    if (it3 != null) {
                        if (it3.hasVibrator()) {
                            vibrator = it3;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, ColorUtil.clamp(90, 1, 255)));
                            } catch (Throwable th3) {
                                PyblockUtils.createFailure(th3);
                            }
                        }
                    }
                }
                // As in codes 3 and 5, the vibration comes before the write, and a failed
                // vibration does not block it.
                state.setValue(Boolean.TRUE);
                return unit;
            case 11:
                state.setValue(null);
                return unit;
            case 12:
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return unit;
            case 13:
                state.setValue(StatusKind.cancelled);
                return unit;
            case 14:
                state.setValue(StatusKind.done);
                return unit;
            case 15:
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return unit;
            case 16:
                state.setValue(StatusKind.connected);
                return unit;
            case 17:
                state.setValue(null);
                return unit;
            case 18:
                state.setValue(null);
                return unit;
            case 19:
                state.setValue(null);
                return unit;
            case 20:
                state.setValue(Boolean.TRUE);
                return unit;
            case 21:
                state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                state.setValue(null);
                return unit;
            case 23:
                state.setValue(Boolean.FALSE);
                return unit;
            case 24:
                state.setValue(null);
                return unit;
            case 25:
                state.setValue(null);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                state.setValue(null);
                return unit;
            case 28:
                state.setValue(Boolean.FALSE);
                return unit;
            default:
                // Any code outside 0 to 28 ends here. A mistyped code therefore silently sets
                // FALSE and raises no error.
                state.setValue(Boolean.FALSE);
                return unit;
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        // Runs the same switch as invoke, so both entry points behave the same for every code.
        return invoke();
    }
}
