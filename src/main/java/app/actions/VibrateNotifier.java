/*
 * Zero-argument callback that passes its stored int, boxed as an Integer, to a one-argument
 * callback. Variant 0 first tries the same 14 ms tick used elsewhere, gated by CoreUtils.enabled
 * and by the presence of a vibrator. Variant 1 and every other value skip the tick. No enabled
 * flag is checked, so the callback runs on every call.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.material3.CoreUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes the captured value to the callback; variant 0 plays a short tick vibration first.
 */
public final class VibrateNotifier implements W3.a_2 {
    public final int variant;
    public final Function1 callback;
    /**
     * Fixed at construction, so every call reports the same number; for example, value 3 sends
     * Integer 3 on each call.
     */
    public final int value;

    public VibrateNotifier(int value, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int i;
        switch (this.variant) {
            case 0:
                // The tick is attempted only while the static CoreUtils switch is on and a
                // vibrator with hardware is held.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, kotlin.ranges.RangesKt.coerceIn(90, 1, 255)));
                            } catch (Throwable e) {
                                // A throw from vibrate is caught and discarded, and the value is
                                // still delivered below.
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                }
                i = this.value;
                this.callback.invoke(Integer.valueOf(i));
                return Unit.INSTANCE;
            case 1:
                i = this.value;
                this.callback.invoke(Integer.valueOf(i));
                return Unit.INSTANCE;
            // Any variant other than 0 and 1 behaves exactly like 1: no vibration, just the
            // callback.
            default:
                i = this.value;
                this.callback.invoke(Integer.valueOf(i));
                return Unit.INSTANCE;
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }
}
