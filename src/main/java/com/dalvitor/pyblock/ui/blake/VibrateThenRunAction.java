/*
 * Click action that gives a short haptic tick and then calls callback.g with the stored
 * ChannelRole. Both variant branches run the same steps, so the int passed to the constructor does
 * not change behaviour. The tick needs CoreUtils.enabled, a non-null CoreUtils.vibrator and
 * hasVibrator() returning true; if any check fails, only the callback runs.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;

public final class VibrateThenRunAction implements W3.a_2 {

    public final int variant;
    public final W3.c_2 callback;
    public final ChannelRole target;

    public VibrateThenRunAction(W3.c_2 function1, ChannelRole channelRole, int i) {
        super();
        this.variant = i;
        this.callback = function1;
        this.target = channelRole;
    }

    @Override
    public final Object a() {
        I3.B_2 unit = I3.B_2.a;
        switch (this.variant) {
            case 0: {
                boolean enabled = CoreUtils.enabled;
                Vibrator vibrator = CoreUtils.vibrator;
                if (enabled && vibrator != null) {
                    if (!vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        try {
                            // The amplitude for the 14 ms one-shot comes from I4.d_2.y(90, 1,
                            // 255). createOneShot accepts 1 to 255 or DEFAULT_AMPLITUDE.
                            int amplitude = I4.d_2.y(90, 1, 255);
                            VibrationEffect vibrationEffectCreateOneShot =
                                    VibrationEffect.createOneShot(14L, amplitude);
                            vibrator.vibrate(vibrationEffectCreateOneShot);
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                    }
                }
                // The callback runs after the vibration attempt, whether the tick played, was
                // skipped or failed.
                this.callback.g(this.target);
                return unit;
            }
            default: {
                boolean enabled = CoreUtils.enabled;
                Vibrator vibrator = CoreUtils.vibrator;
                if (enabled && vibrator != null) {
                    if (!vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        try {
                            int amplitude = I4.d_2.y(90, 1, 255);
                            VibrationEffect vibrationEffectCreateOneShot =
                                    VibrationEffect.createOneShot(14L, amplitude);
                            vibrator.vibrate(vibrationEffectCreateOneShot);
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                    }
                }
                this.callback.g(this.target);
                return unit;
            }
        }
    }
}
