/*
 * Callback that launches RunTaskCoroutine for its route in the given scope, handing it a
 * StateResetAction2 tied to the shared state. Kind 0 launches at once with reset kind 16. Any
 * other kind first plays a short vibration, when enabled and the device has a vibrator, and then
 * launches with reset kind 17.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.material3.CoreUtils;
import coroutines.CoroutineScope;
import coroutines.Coroutines;
import functions.ActionCallback;
import lang.Unit;
import androidx.compose.foundation.ColorUtil;
import runtime.MutableState;

public final class LaunchAction2 implements ActionCallback {
    public final int kind;
    public final MutableState state;
    public final CoroutineScope scope;
    public final String route;

    public LaunchAction2(MutableState mutableState, CoroutineScope coroutineScope, String str, int i) {
        this.kind = i;
        this.state = mutableState;
        this.scope = coroutineScope;
        this.route = str;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Coroutines.launch(this.scope, null, null, new RunTaskCoroutine(this.route, new StateResetAction2(16, this.state), null), 3);
                return Unit.INSTANCE;
            default:
                // Short haptic tick before launching, when enabled
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        // A device with no vibrator is treated like a missing one and skipped.
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // A 14 ms one-shot; the amplitude 90 already lies within 1..255,
                                // so coerceIn keeps it at 90.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, ColorUtil.coerceIn(90, 1, 255)));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                Coroutines.launch(this.scope, null, null, new RunTaskCoroutine(this.route, new StateResetAction2(17, this.state), null), 3);
                return Unit.INSTANCE;
        }
    }
}
