/*
 * Coroutine body that sets the powerup state to true, gives a short haptic tick and plays the
 * "powerup" sound effect. create copies the state into a new instance with the given continuation,
 * and f runs that instance's invokeSuspend at once.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;
import audio.SoundEffects;

public final class PlayPowerupCoroutine extends O3.i_2 implements W3.e {

    public final v0.U_2 powerupState;

    public PlayPowerupCoroutine(v0.U_2 mutableState, M3.c_2 continuation) {
        super(2, continuation);
        this.powerupState = mutableState;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 prev) {
        return new PlayPowerupCoroutine(this.powerupState, prev);
    }

    @Override
    public final Object f(Object scope, Object completion) {
        return ((PlayPowerupCoroutine) create((i4.y_2) scope, (M3.c_2) completion))
                .invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        // The state is set before the vibration and sound, so it is already true even when
        // vibration is skipped or fails.
        this.powerupState.setValue(Boolean.TRUE);
        boolean enabled = CoreUtils.enabled;
        Vibrator vibrator = CoreUtils.vibrator;
        if (enabled && vibrator != null) {
            if (!vibrator.hasVibrator()) {
                vibrator = null;
            }
            if (vibrator != null) {
                try {
                    // The 14 ms one-shot gets its amplitude from I4.d_2.y(90, 1, 255).
                    // VibrationEffect.createOneShot accepts 1 to 255 or DEFAULT_AMPLITUDE.
                    int amplitude = I4.d_2.y(90, 1, 255);
                    VibrationEffect vibrationEffectCreateOneShot =
                            VibrationEffect.createOneShot(14L, amplitude);
                    vibrator.vibrate(vibrationEffectCreateOneShot);
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
            }
        }
        // Runs after the vibration attempt whatever its outcome, with 0.7f as the second argument.
        SoundEffects.play("powerup", 0.7f);
        return I3.B_2.a;
    }
}
