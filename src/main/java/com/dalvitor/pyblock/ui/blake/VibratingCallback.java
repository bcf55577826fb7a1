/*
 * Runs the action stored in an ActionHolder, reading it at call time. classId 0 runs the action
 * directly. Any other classId first fires a short vibration when CoreUtils.enabled is set and a
 * usable vibrator exists.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import functions.ActionCallback;
import common.Unit;
import holder.ActionHolder;
import androidx.compose.material3.CoreUtils;
import ranges.Ranges;

public final class VibratingCallback implements ActionCallback {
    public final int classId;
    public final ActionHolder callback;

    public VibratingCallback(ActionHolder actionHolder, int i) {
        this.classId = i;
        this.callback = actionHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((ActionCallback) this.callback.action).invoke();
                return Unit.INSTANCE;
            default:
                // Short haptic tick before running the action
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    // Falls back to null when no vibrator is set or the device reports it has
                    // none, so the vibrate step is skipped.
                    vibrator = vibrator != null && vibrator.hasVibrator() ? vibrator : null;
                    if (vibrator != null) {
                        try {
                            // Sends one 14 ms pulse at amplitude 90, which coerceIn leaves
                            // unchanged because it lies within 1 to 255. Any throwable is caught
                            // here, so the action below still runs.
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, Ranges.coerceIn(90, 1, 255)));
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                    }
                }
                ((ActionCallback) this.callback.action).invoke();
                return Unit.INSTANCE;
        }
    }
}
