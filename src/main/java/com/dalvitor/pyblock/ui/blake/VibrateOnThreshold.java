/*
 * Accumulates float deltas into a shared level and gives one short vibration the first time the
 * level passes a threshold, using buzzed to remember that it already fired.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.material3.CoreUtils;

public final class VibrateOnThreshold implements W3.c_2 {
    public final float max;
    public final float threshold;
    public final v0.U_2 level;
    public final v0.U_2 buzzed;

    public VibrateOnThreshold(float max, float threshold, v0.U_2 level, v0.U_2 buzzed) {
        this.max = max;
        this.threshold = threshold;
        this.level = level;
        this.buzzed = buzzed;
    }

    public final Object g(Object value) {
        float dt = (Float) value;
        float newLevel = I4.d_2.x(
                ((Number) this.level.getValue()).floatValue() + (dt * 0.6f), 0.0f, this.max);
        this.level.setValue(Float.valueOf(newLevel));
        if (((Number) this.level.getValue()).floatValue() > this.threshold) {
            v0.U_2 buzzed = this.buzzed;
            if (!((Boolean) buzzed.getValue()).booleanValue()) {
                // buzzed is set before the enabled and vibrator checks, so a crossing while
                // vibration is off still uses the single buzz; nothing here resets it.
                buzzed.setValue(Boolean.TRUE);
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            // A 14 ms one-shot whose amplitude comes from I4.d_2.y(90, 1, 255); a
                            // failure is passed to a.a_2.q and never reaches the caller.
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable throwable) {
                            a.a_2.q(throwable);
                        }
                    }
                }
            }
        }
        return I3.B_2.a;
    }
}
