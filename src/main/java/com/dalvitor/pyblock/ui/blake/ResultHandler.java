/*
 * Handles a single argument in one of two ways chosen by mode. Mode 0 plays the short haptic pulse
 * when CoreUtils allows it, then writes source, cast to DmMessage, into the target state. Any
 * other mode treats source as an AssistantModelManager and target as a Future, and cancels both.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.assistant.NativeModelRuntime;

import app.assistant.AssistantModelManager;
import app.dm.DmMessage;

import java.util.concurrent.Future;

public final class ResultHandler implements W3.c_2 {
    /**
     * Typed as Object because its meaning depends on mode: a DmMessage in mode 0, an
     * AssistantModelManager otherwise.
     */
    public final Object source;
    /**
     * A v0.U_2 state in mode 0 and a Future in every other mode. A mismatched pairing throws
     * ClassCastException in g.
     */
    public final Object target;
    public final int mode;

    public ResultHandler(Object source, int mode, Object target) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.mode) {
            case 0: {
                long it = ((N0.c_2)obj).a;
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) vibrator = null;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                ((v0.U_2)this.target).setValue((DmMessage)this.source);
                return I3.B_2.a;
            }
            // The argument must be a Throwable or the cast throws before either cancel runs. The
            // native runtime is cancelled first, then the Future. cancel(false) lets a task that
            // has already started finish rather than interrupting it.
            default: {
                Throwable th = (Throwable)obj;
                ((NativeModelRuntime)((AssistantModelManager)this.source).runtime).cancel();
                ((Future)this.target).cancel(false);
                return I3.B_2.a;
            }
        }
    }
}
