/*
 * When the state it holds contains a ReceiveEvent, gives one round of feedback. That is a 14 ms
 * one-shot vibration when CoreUtils.enabled is true and a vibrator is present, SoundEffects.play
 * with "powerup" and 0.7, and a MaturedAmount for the event's deltaSats on JobQueue;
 * BlakeWalletSync.coinbaseEventState is then cleared. f always returns I3.B_2.a and discards what
 * invokeSuspend returns.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.List;

import androidx.compose.material3.CoreUtils;
import audio.SoundEffects;

import com.dalvitor.pyblock.data.blake.BlakeWalletSync;
import com.dalvitor.pyblock.data.blake.ReceiveEvent;

public final class PowerupFeedbackCoroutine extends O3.i_2 implements W3.e {
    public final v0.U_2 $currentMaturity$delegate;

    public PowerupFeedbackCoroutine(v0.U_2 mutableState, M3.c_2 continuation) {
        super(2, continuation);
        this.$currentMaturity$delegate = mutableState;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new PowerupFeedbackCoroutine(this.$currentMaturity$delegate, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        PowerupFeedbackCoroutine coroutine = (PowerupFeedbackCoroutine) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        List tabs = MainScreenKt.tabs;
        ReceiveEvent event = (ReceiveEvent) this.$currentMaturity$delegate.getValue();
        // A null value skips all feedback, including the reset of coinbaseEventState.
        if (event != null) {
            if (CoreUtils.enabled) {
                Vibrator vibrator = CoreUtils.vibrator;
                if (vibrator != null) {
                    if (!vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        // A vibration failure is caught and passed to a.a_2.q, so the sound, the
                        // enqueue and the reset still run.
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
            }
            SoundEffects.play("powerup", 0.7f);
            JobQueue.INSTANCE.enqueue(new MaturedAmount(event.deltaSats));
            BlakeWalletSync.coinbaseEventState.setValue(null);
        }
        return I3.B_2.a;
    }
}
