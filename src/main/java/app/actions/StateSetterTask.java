/*
 * Updates one state holder when invoked, to a value chosen by caseIndex: true, false, the negation
 * of the current value, or null. Some of the indexes that set true first give a short haptic tick.
 * Many indexes share each outcome, so the index picks a behaviour rather than a distinct value.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import I3.B_2;
import W3.a_2;
import androidx.compose.material3.CoreUtils;
import v0.U_2;

public final class StateSetterTask implements a_2 {
    public final int caseIndex;
    public final U_2 state;

    public StateSetterTask(int caseIndex, U_2 state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override // W3.a_2
    public final Object a() {
        switch (this.caseIndex) {
            case 0:
            case 3:
            case 8:
            case 9:
            case 12:
            case 15:
            case 27:
                // Short haptic tick when enabled and the device has a vibrator
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                // The state is set whether vibration is off, absent or fails.
                state.setValue(Boolean.TRUE);
                return B_2.a;
            case 1:
            case 2:
            case 5:
            case 11:
            case 13:
            case 17:
            case 18:
            case 19:
            case 21:
            case 22:
            case 24:
            case 25:
            case 26:
                state.setValue(Boolean.FALSE);
                return B_2.a;
            case 4:
            case 14:
                // The state must hold a non-null Boolean, because the cast and unboxing throw
                // otherwise. TRUE becomes FALSE and FALSE becomes TRUE.
                state.setValue(!(Boolean) state.getValue());
                return B_2.a;
            case 6:
            case 7:
            case 10:
            case 16:
            case 20:
            case 23:
                state.setValue(null);
                return B_2.a;
            // Index 28 and any index not listed, including negatives, set TRUE without the
            // vibration step.
            case 28:
            default:
                state.setValue(Boolean.TRUE);
                return B_2.a;
        }
    }
}
