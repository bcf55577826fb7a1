/*
 * Passes the stored text to callback.g when a() is invoked. For tag 0 it first tries a short
 * vibration, but only when CoreUtils.enabled is true and CoreUtils.vibrator is present and reports
 * hasVibrator(). Any Throwable raised while building or playing the effect goes to a.a_2.q, so the
 * callback still runs.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.material3.CoreUtils;

public final class VibratingCallback implements W3.a_2 {
    public final W3.c_2 callback;
    public final String text;
    public final int tag;

    public VibratingCallback(int tag, String text, W3.c_2 callback) {
        this.tag = tag;
        this.callback = callback;
        this.text = text;
    }

    @Override // W3.a_2
    public final Object a() {
        int i = this.tag;

        switch (i) {
            default:
                this.callback.g(this.text);

                return I3.B_2.a;
            case 0: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;

                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }

                        if (vibrator != null) {
                            try {
                                // A one-shot effect lasting 14 ms, with its amplitude taken from
                                // I4.d_2.y applied to 90, 1 and 255.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(
                                        90, 1, 255)));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                }

                this.callback.g(this.text);

                return I3.B_2.a;
            }
        }
    }
}
