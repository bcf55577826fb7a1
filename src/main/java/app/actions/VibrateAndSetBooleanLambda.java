/*
 * Zero-argument callbacks that write to one shared state holder, with the outcome fixed by mode.
 * Most modes store TRUE, FALSE or null. Modes 7 and 8 flip the current Boolean, mode 5 hands the
 * state to GroupLineRenderer.setToggle with false, and modes 0 and 17 try a short haptic click
 * before storing TRUE. Any mode outside 0 to 28 takes the default and stores TRUE.
 */
package app.actions;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;


public final class VibrateAndSetBooleanLambda implements W3.a_2 {
    public final int mode;
    /**
     * Receives Boolean values or null depending on mode, so readers of this state must accept
     * both.
     */
    public final v0.U_2 state;

    public VibrateAndSetBooleanLambda(int i, v0.U_2 mutableState) {
        this.mode = i;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        // TRUE is stored by modes 0, 10, 16, 17, 19, 20, 27 and the default; FALSE by 1, 2, 3, 11,
        // 12, 15, 18, 21, 22 and 26; null by 4, 6, 9, 13, 14, 23, 24, 25 and 28.
        switch (this.mode) {
            case 0:
                // The haptic tick is attempted first; its errors are caught inside the helper, so
                // the state is still set.
                triggerTactileClick();
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 4:
                this.state.setValue(null);
                return I3.B_2.a;
            case 5:
                GroupLineRenderer.setToggle(this.state, false);
                return I3.B_2.a;
            case 6:
                this.state.setValue(null);
                return I3.B_2.a;
            case 7:
                v0.U_2 mutableState = this.state;
                // Toggling needs a non-null Boolean in state: true becomes false and false becomes
                // true, while a null value fails when unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return I3.B_2.a;
            case 8:
                v0.U_2 mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return I3.B_2.a;
            case 9:
                this.state.setValue(null);
                return I3.B_2.a;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 13:
                this.state.setValue(null);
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
                triggerTactileClick();
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 18:
                this.state.setValue(Boolean.FALSE);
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
                this.state.setValue(Boolean.FALSE);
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
                this.state.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 28:
                this.state.setValue(null);
                return I3.B_2.a;
            default:
                this.state.setValue(Boolean.TRUE);
                return I3.B_2.a;
        }
    }

    // Short haptic tick when haptics are on and the device has a vibrator; failures are swallowed.
    private static void triggerTactileClick() {
        // Both the CoreUtils.enabled flag and a vibrator that reports hardware are required;
        // otherwise the method returns without any effect.
        if (CoreUtils.enabled) {
            Vibrator vibrator = CoreUtils.vibrator;
            if (vibrator != null && vibrator.hasVibrator()) {
                try {
                    // A one-shot of 14 ms. Android's createOneShot accepts amplitudes from 1 to
                    // 255 or its default constant, and any exception from building or playing the
                    // effect is caught below.
                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
            }
        }
    }
}
