/*
 * Sets a captured U_2 flag holder when a() runs. Kinds 0 and 1 act only when flag is true: each
 * gives a short vibration, then kind 0 stores true and kind 1 passes the holder to
 * GroupLineRenderer.setToggle. Any other kind stores flag unchanged.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.material3.CoreUtils;

import v0.U_2;

public final class FlagSetter implements W3.a_2 {

    public final int kind;

    public final boolean flag;
    public final U_2 state;

    public FlagSetter(boolean flag, U_2 state, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // If flag is false nothing happens, so the holder keeps its previous value.
                if (flag) {
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable th) {
                                    a.a_2.q(th);
                                }
                            }
                        }
                    }
                    // Always stores true, not flag; only kinds other than 0 and 1 copy a false
                    // value.
                    state.setValue(true);
                }
                return I3.B_2.a;
            case 1:
                if (flag) {
                    if (CoreUtils.enabled) {
                        Vibrator vibrator2 = CoreUtils.vibrator;
                        if (vibrator2 != null) {
                            if (!vibrator2.hasVibrator()) {
                                vibrator2 = null;
                            }
                            if (vibrator2 != null) {
                                try {
                                    vibrator2.vibrate(VibrationEffect.createOneShot(14, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable th2) {
                                    a.a_2.q(th2);
                                }
                            }
                        }
                    }
                    // The holder goes through GroupLineRenderer.setToggle with true instead of
                    // being set directly.
                    GroupLineRenderer.setToggle(state, true);
                }
                return I3.B_2.a;
            default:
                Boolean bool = flag;
                state.setValue(bool);
                return I3.B_2.a;
        }
    }
}
