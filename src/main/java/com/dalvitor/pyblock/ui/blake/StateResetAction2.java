/*
 * Zero-argument action that writes to one shared state according to action: most codes store
 * false, true or null, code 12 flips a Boolean, code 25 may vibrate and then adds 50 to a number,
 * codes 26 to 28 store a word, and any unknown code stores null. Each branch makes one setValue
 * call before returning I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

public final class StateResetAction2 implements W3.a_2 {
    /**
     * false for 0, 3, 4, 8, 11, 13 to 15, 18 and 19; true for 2, 7, 9, 16 and 17; null for 1, 5,
     * 6, 10, 20 to 24 and any code outside 0 to 28.
     */
    public final int action;
    /**
     * Must hold a Boolean when action is 12 and a Number when it is 25, because those branches
     * cast the current value; all other codes only write to it.
     */
    public final v0.U_2 state;

    public StateResetAction2(int action, v0.U_2 state) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object a() {
        Object value;
        switch (this.action) {
            case 0:
                value = Boolean.FALSE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 1:
                value = null;
                this.state.setValue(value);
                return I3.B_2.a;
            case 2:
                value = Boolean.TRUE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 3:
                value = Boolean.FALSE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 4:
                value = Boolean.FALSE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 5:
                value = null;
                this.state.setValue(value);
                return I3.B_2.a;
            case 6:
                value = null;
                this.state.setValue(value);
                return I3.B_2.a;
            case 7:
                value = Boolean.TRUE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 8:
                value = Boolean.FALSE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 9:
                value = Boolean.TRUE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 10:
                value = null;
                this.state.setValue(value);
                return I3.B_2.a;
            case 11:
                value = Boolean.FALSE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 12: {
                v0.U_2 state = this.state;
                // The current value is read first, so true becomes false and false becomes true; a
                // null value fails the unboxing and nothing is written.
                boolean current = (Boolean) state.getValue();
                value = !current;
                state.setValue(value);
                return I3.B_2.a;
            }
            case 13:
                value = Boolean.FALSE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 14:
                value = Boolean.FALSE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 15:
                value = Boolean.FALSE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 16:
                value = Boolean.TRUE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 17:
                value = Boolean.TRUE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 18:
                value = Boolean.FALSE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 19:
                value = Boolean.FALSE;
                this.state.setValue(value);
                return I3.B_2.a;
            case 20:
                value = null;
                this.state.setValue(value);
                return I3.B_2.a;
            case 21:
                value = null;
                this.state.setValue(value);
                return I3.B_2.a;
            case 22:
                value = null;
                this.state.setValue(value);
                return I3.B_2.a;
            case 23:
                value = null;
                this.state.setValue(value);
                return I3.B_2.a;
            case 24:
                value = null;
                this.state.setValue(value);
                return I3.B_2.a;
            case 25: {
                // Qisqa tebranish, so'ng qiymat 50 ga oshiriladi
                if (androidx.compose.material3.CoreUtils.enabled) {
                    // Vibration runs only when androidx.compose.material3.CoreUtils.enabled is true and a vibrator with hardware
                    // exists; any error is caught, so the increment below always happens.
                    Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // A single 14 ms pulse whose amplitude comes from I4.d_2.y(90, 1,
                                // 255).
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                }

                v0.U_2 state = this.state;
                // The current number is read as an int, so 120 becomes 170 and 2.5 is truncated to
                // 2 before adding, giving 52; the stored value is an Integer.
                value = ((Number) state.getValue()).intValue() + 50;
                state.setValue(value);
                return I3.B_2.a;
            }
            case 26:
                // Codes 26, 27 and 28 store "send", "receive" and "connect" in that order, so for
                // them the state holds a String.
                value = "send";
                this.state.setValue(value);
                return I3.B_2.a;
            case 27:
                value = "receive";
                this.state.setValue(value);
                return I3.B_2.a;
            case 28:
                value = "connect";
                this.state.setValue(value);
                return I3.B_2.a;
            default:
                // Any code not listed, negatives included, ends here and clears the state to null.
                value = null;
                this.state.setValue(value);
                return I3.B_2.a;
        }
    }
}
