package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.jvm.functions.Function0;

/**
 * A click that buzzes (14 ms, when vibration is on and the device has it) and then runs its
 * action (NpubKeyPanel's Cancel, kinds 16 and 17; GroupMembersContent's rows, kind 0).
 */
public final class HapticClickAction implements W3.a_2 {
    public final Function0 action;
    public final int kind;

    public HapticClickAction(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        Vibrator vibrator = androidx.compose.material3.CoreUtils.enabled ? androidx.compose.material3.CoreUtils.vibrator : null;
        if (vibrator != null && vibrator.hasVibrator()) {
            try {
                vibrator.vibrate(VibrationEffect.createOneShot(14L, 90));
            } catch (Throwable ignored) {
                // a failed buzz doesn't stop the click
            }
        }
        action.invoke();
        return I3.B_2.a;
    }
}
