/*
 * Wraps a callback so that a short haptic tick plays before it runs, except in modes 3, 4 and 7
 * through 11, where the callback runs with no tick. a() forwards to invoke.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticThenRunAction implements W3.a_2 {

    /**
     * Only decides whether tick runs; every mode calls action exactly once.
     */
    public final int mode;
    public final Function0 action;

    public HapticThenRunAction(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    // short haptic tick, skipped when haptics are off or no vibrator is present
    private static void tick() {
        if (CoreUtils.enabled) {
            Vibrator vibrator = CoreUtils.vibrator;
            if (vibrator != null) {
                if (!vibrator.hasVibrator()) {
                    vibrator = null;
                }
                if (vibrator != null) {
                    try {
                        // One-shot of 14 ms whose amplitude comes from I4.d_2.y(90, 1, 255); a
                        // throwing vibrate is ignored so the action still runs.
                        vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                    } catch (Throwable ignored) {
                        // ignored
                    }
                }
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // These modes skip the tick.
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                tick();
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }
}
