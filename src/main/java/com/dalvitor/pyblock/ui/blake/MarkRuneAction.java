/*
 * Runs when a mark is chosen: it may give a short haptic tick and then hands the mark's rune
 * string to the consumer. kind selects between two branches that take the same steps, tick first
 * and rune second. Because vibration errors are caught, the consumer still receives the rune even
 * if vibrating fails.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.blake.BlakeApi;


public final class MarkRuneAction implements W3.a_2 {
    public final int kind;
    public final BlakeApi.Mark mark;
    public final W3.c_2 consumer;

    /**
     * kind is the last argument; any value other than 0 takes the default branch.
     */
    public MarkRuneAction(W3.c_2 function1, BlakeApi.Mark blakeApi$Mark, int i) {
        this.kind = i;
        this.consumer = function1;
        this.mark = blakeApi$Mark;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // short haptic tick, skipped when disabled or no vibrator is present
                if (CoreUtils.enabled) {
                    // Reads the shared CoreUtils.vibrator. A device that reports no vibrator
                    // hardware is treated like a null vibrator, so no call is made.
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // Android's createOneShot takes a duration in milliseconds, here
                                // 14, and an amplitude that must be between 1 and 255; the
                                // amplitude comes from I4.d_2.y(90, 1, 255).
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                // Any failure from the vibrator is passed to a.a_2.q and
                                // swallowed, so the rune is still delivered below.
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                this.consumer.g(this.mark.getRune());
                return I3.B_2.a;
            default:
                // short haptic tick, skipped when disabled or no vibrator is present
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
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                String string = this.mark.getRune();
                this.consumer.g(string);
                return I3.B_2.a;
        }
    }
}
