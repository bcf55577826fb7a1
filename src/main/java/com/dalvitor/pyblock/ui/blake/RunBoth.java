/*
 * Runs two W3.a_2 callbacks in order, first then second, and returns I3.B_2.a. Variants 2 and 3
 * first attempt a 14 ms one-shot vibration, but only when CoreUtils.enabled is true and
 * CoreUtils.vibrator exists and reports hardware. Every other variant only runs the pair. A throw
 * inside the vibration is caught and handed to AppUtils.failureOf, so the callbacks still run.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;
import app.util4.AppUtils;

public final class RunBoth implements W3.a_2 {
    public final int variant;
    public final W3.a_2 first;
    public final W3.a_2 second;

    /**
     * The variant is the last constructor argument, after both callbacks.
     */
    public RunBoth(W3.a_2 actionCallback, W3.a_2 actionCallback2, int i2) {
        this.variant = i2;
        this.first = actionCallback;
        this.second = actionCallback2;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                this.first.a();
                this.second.a();
                return I3.B_2.a;
            case 1:
                this.first.a();
                this.second.a();
                return I3.B_2.a;
            case 2:
                // Short haptic tick when haptics are enabled
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        // A vibrator that reports no hardware is treated like a null one, so
                        // vibrate is never called on it.
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // The amplitude passed to createOneShot is whatever I4.d_2.y(90,
                                // 1, 255) returns.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                AppUtils.failureOf(e);
                            }
                        }
                    }
                }
                // If first throws, second is not called; second only starts after first returns.
                this.first.a();
                this.second.a();
                return I3.B_2.a;
            case 3:
                // Short haptic tick when haptics are enabled
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                AppUtils.failureOf(e);
                            }
                        }
                    }
                }
                this.first.a();
                this.second.a();
                return I3.B_2.a;
            case 4:
                this.first.a();
                this.second.a();
                return I3.B_2.a;
            case 5:
                this.first.a();
                this.second.a();
                return I3.B_2.a;
            case 6:
                this.first.a();
                this.second.a();
                return I3.B_2.a;
            default:
                this.first.a();
                this.second.a();
                return I3.B_2.a;
        }
    }
}
