/*
 * a() selects one update by actionType, writes one value into state and returns the unit value.
 * Cases 0, 1 and 17 negate the current Boolean. Case 3 adds one to a Number. Cases 2, 4, 15 and
 * 20, and every unlisted value, set TRUE; cases 5, 16 and 28 set FALSE. Cases 6 to 14, 19 and 21
 * to 25 clear state to null. Cases 18, 26 and 27 may give a short haptic tick and then negate.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.material3.CoreUtils;

/** State updates sharing one class; {@code actionType} selects the update applied to {@code state}. */
public final class UiStateAction2 implements W3.a_2 {
    public final int actionType;
    public final v0.U_2 state;

    public UiStateAction2(int i, v0.U_2 mutableState) {
        this.actionType = i;
        this.state = mutableState;
    }


    @Override
    public final Object a() {
        // The value held in state must match the chosen case: toggles cast it to Boolean and case
        // 3 casts it to Number. A null there throws when it is unboxed.
        switch (this.actionType) {
            case 0:
                v0.U_2 mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return I3.B_2.a;
            case 1:
                v0.U_2 mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return I3.B_2.a;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 3:
                v0.U_2 mutableState3 = this.state;
                // Example: 4 becomes 5. At Integer.MAX_VALUE, int arithmetic wraps around to
                // Integer.MIN_VALUE.
                mutableState3.setValue(Integer.valueOf(((Number) mutableState3.getValue()).intValue() + 1));
                return I3.B_2.a;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 6:
                // Each of the null cases only clears the state; none reads the old value first.
                this.state.setValue(null);
                return I3.B_2.a;
            case 7:
                this.state.setValue(null);
                return I3.B_2.a;
            case 8:
                this.state.setValue(null);
                return I3.B_2.a;
            case 9:
                this.state.setValue(null);
                return I3.B_2.a;
            case 10:
                this.state.setValue(null);
                return I3.B_2.a;
            case 11:
                this.state.setValue(null);
                return I3.B_2.a;
            case 12:
                this.state.setValue(null);
                return I3.B_2.a;
            case 13:
                this.state.setValue(null);
                return I3.B_2.a;
            case 14:
                this.state.setValue(null);
                return I3.B_2.a;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 17:
                v0.U_2 mutableState4 = this.state;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return I3.B_2.a;
            case 18:
                // The tick is a 14 ms one-shot whose amplitude comes from I4.d_2.y(90, 1, 255). It
                // is skipped when CoreUtils.enabled is false, the vibrator is null or
                // hasVibrator() is false.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                v0.U_2 mutableState5 = this.state;
                // The toggle runs whether or not the tick played.
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                return I3.B_2.a;
            case 19:
                this.state.setValue(null);
                return I3.B_2.a;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 21:
                this.state.setValue(null);
                return I3.B_2.a;
            case 22:
                this.state.setValue(null);
                return I3.B_2.a;
            case 23:
                this.state.setValue(null);
                return I3.B_2.a;
            case 24:
                this.state.setValue(null);
                return I3.B_2.a;
            case 25:
                this.state.setValue(null);
                return I3.B_2.a;
            case 26:
                // Same tick and fallback as case 18.
                if (CoreUtils.enabled) {
                    Vibrator vibrator2 = CoreUtils.vibrator;
                    if (vibrator2 != null) {
                        if (!vibrator2.hasVibrator()) {
                            vibrator2 = null;
                        }
                        if (vibrator2 != null) {
                            try {
                                vibrator2.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th2) {
                                a.a_2.q(th2);
                            }
                        }
                    }
                }
                v0.U_2 mutableState6 = this.state;
                mutableState6.setValue(Boolean.valueOf(!((Boolean) mutableState6.getValue()).booleanValue()));
                return I3.B_2.a;
            case 27:
                // Same tick and fallback as cases 18 and 26.
                if (CoreUtils.enabled) {
                    Vibrator vibrator3 = CoreUtils.vibrator;
                    if (vibrator3 != null) {
                        if (!vibrator3.hasVibrator()) {
                            vibrator3 = null;
                        }
                        if (vibrator3 != null) {
                            try {
                                vibrator3.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th3) {
                                a.a_2.q(th3);
                            }
                        }
                    }
                }
                v0.U_2 mutableState7 = this.state;
                mutableState7.setValue(Boolean.valueOf(!((Boolean) mutableState7.getValue()).booleanValue()));
                return I3.B_2.a;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            // Any actionType outside 0 to 28, negative values included, ends up here and sets
            // TRUE.
            default:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
        }
    }
}
