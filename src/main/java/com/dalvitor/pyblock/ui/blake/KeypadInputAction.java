/*
 * Handles one keypad press by editing the PIN text held in $highlighted and the error flag held in
 * $enabled. Nothing happens while $icon holds true or when $pinMode is false. Otherwise a short
 * vibration comes first, then one action runs. $hapticOnKey is checked first and deletes a
 * character; $hapticSafe comes next and submits; when neither is set, $title is appended.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.runtime.MutableState;

import androidx.compose.material3.CoreUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KeypadInputAction implements Function0 {
    public final boolean $hapticSafe;
    public final boolean $hapticOnKey;
    public final boolean $pinMode;
    public final String $title;
    public final n4.c_2 $subtitle;
    public final MutableState $icon;
    public final MutableState $highlighted;
    public final MutableState $enabled;
    public final Function2 $onSubmit;

    public KeypadInputAction(boolean pinMode, boolean hapticOnKey, boolean hapticSafe, n4.c_2 subtitle, String title, MutableState icon, MutableState highlighted, MutableState enabled, Function2 onSubmit) {
        this.$pinMode = pinMode;
        this.$hapticOnKey = hapticOnKey;
        this.$hapticSafe = hapticSafe;
        this.$subtitle = subtitle;
        this.$title = title;
        this.$icon = icon;
        this.$highlighted = highlighted;
        this.$enabled = enabled;
        this.$onSubmit = onSubmit;
    }

    @Override
    public final Object invoke() {
        MutableState busyState = this.$icon;
        // $icon works as a busy flag that submission sets to true, so presses are ignored while it
        // stays true. The cast throws if the state holds null.
        if (!(Boolean) busyState.getValue() && this.$pinMode) {
            // The vibration runs only when CoreUtils.enabled is set and the device reports a
            // vibrator. It is a 14 ms one-shot, and anything thrown is handed to a.a_2.q so the
            // key press still goes ahead.
            if (CoreUtils.enabled) {
                Vibrator vibrator = CoreUtils.vibrator;
                if (vibrator != null) {
                    if (!vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable t) {
                            a.a_2.q(t);
                        }
                    }
                }
            }
            MutableState pinState = this.$highlighted;
            MutableState errorState = this.$enabled;
            if (this.$hapticOnKey) {
                // Delete the last entered character
                if (((String) pinState.getValue()).length() > 0) {
                    pinState.setValue(f4.k_2.u0(1, (String) pinState.getValue()));
                }
                // The error flag is cleared even when the text was already empty.
                errorState.setValue(Boolean.FALSE);
            } else if (this.$hapticSafe) {
                // Submit once at least six characters are entered
                if (((String) pinState.getValue()).length() >= 6) {
                    String pin = (String) pinState.getValue();
                    // Busy is set before verification is launched, so a second press during
                    // verification stops at the guard above and cannot start a duplicate
                    // submission.
                    busyState.setValue(Boolean.TRUE);
                    VerifyResultCoroutine verify = new VerifyResultCoroutine(this.$onSubmit, pin, busyState, pinState, errorState, null);
                    i4.A_2.v(this.$subtitle, null, null, verify, 3);
                }
            } else if (((String) pinState.getValue()).length() < 16) {
                String combined = (String) pinState.getValue() + this.$title;
                pinState.setValue(combined);
                errorState.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
