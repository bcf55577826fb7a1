/*
 * Removes the entry with target.id through the controller's dao and then runs onDone, but only
 * while the muted value reads false. Mode 0 does this silently. Every other mode first gives a
 * short vibration when haptics are enabled. Both a() and invoke() run the same body and return
 * Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;
import data.PendingRemovals;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticClickAction2 implements W3.a_2 {
    public final int mode;
    public final ScreenDependencies controller;
    public final PendingRemovals target;
    public final Function0 onDone;
    public final v0.U_2 muted;

    public HapticClickAction2(ScreenDependencies controller, PendingRemovals target, Function0 onDone, v0.U_2 muted, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.target = target;
        this.onDone = onDone;
        this.muted = muted;
    }

    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The muted value must be a non-null Boolean; when it is true nothing happens, not
                // even onDone.
                if (!((Boolean) this.muted.getValue()).booleanValue()) {
                    this.controller.dao.remove(this.target.id);
                    this.onDone.invoke();
                    break;
                }
                break;
            default:
                if (!((Boolean) this.muted.getValue()).booleanValue()) {
                    // Same haptic gate as in BiometricAuthCallback: the enabled flag is set, and a
                    // vibrator is present and reports hardware.
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable th) {
                                    // A failing vibrate is turned into a failure result that is
                                    // then discarded, so the removal still proceeds.
                                    ResultKt.createFailure(th);
                                }
                            }
                        }
                    }
                    // The dao removal finishes before onDone is called, so onDone runs after the
                    // entry is gone.
                    this.controller.dao.remove(this.target.id);
                    this.onDone.invoke();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
