/*
 * Plays a brief haptic tick and then calls action with the stored argument; both variants run
 * identical steps. The vibration needs CoreUtils.enabled, a non-null CoreUtils.vibrator and
 * hasVibrator() true. Its failures are caught, so the action runs in every case, including when no
 * vibration happens.
 */
package app.actions;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;


public final class VibrateAndRun implements W3.a_2 {
    public final int variant;
    public final W3.c_2 action;
    public final Object argument;

    /**
     * The argument is kept as given and handed to action on each a() call, so repeated calls pass
     * the same object.
     */
    public VibrateAndRun(W3.c_2 function1, Object obj, int i) {
        this.variant = i;
        this.action = function1;
        this.argument = obj;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                // Short haptic tick before running the action; failures are ignored.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // A 14 ms one-shot whose amplitude is I4.d_2.y(90, 1, 255);
                                // createOneShot accepts only an amplitude from 1 to 255 or its
                                // default constant.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                this.action.g(this.argument);
                return I3.B_2.a;
            default:
                if (CoreUtils.enabled) {
                    Vibrator vibrator2 = CoreUtils.vibrator;
                    if (vibrator2 != null) {
                        if (!vibrator2.hasVibrator()) {
                            vibrator2 = null;
                        }
                        if (vibrator2 != null) {
                            try {
                                vibrator2.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                this.action.g(this.argument);
                return I3.B_2.a;
        }
    }
}
