/*
 * Builds one no-argument UI action whose kind decides what running it does. Kinds 1 to 3 only copy
 * the captured value into the text state. Kind 0 first gives a short haptic tick. Any other kind
 * reads the current text and, when f4.k_2.D0 returns false for it, plays a longer buzz pattern and
 * stores a mesh contact. Vibration runs only when CoreUtils.enabled is true and the device reports
 * a vibrator, and a throw from vibrate is caught so the state change after it still happens.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.runtime.MutableState;
import com.dalvitor.pyblock.data.mesh.MeshContactStore;
import androidx.compose.material3.CoreUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.ColorUtil;

public final class ToggleValueAction implements W3.a_2 {
    /**
     * 0 to 3 are the explicit cases; every other value takes the contact-adding path.
     */
    public final int kind;
    public final String $value;
    public final MutableState $text$delegate;

    public ToggleValueAction(String str, MutableState mutableState, int i) {
        this.kind = i;
        this.$value = str;
        this.$text$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Vibrator vibrator;
        Unit unit = Unit.INSTANCE;
        String str = this.$value;
        MutableState mutableState = this.$text$delegate;
        switch (this.kind) {
            case 0:
                if (CoreUtils.enabled && (vibrator = CoreUtils.vibrator) != null) {
                    // A device without a vibrator is treated the same as a missing one, so no
                    // vibration is attempted.
                    if (!vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        try {
                            // One 14 ms pulse at amplitude 90; the clamp keeps the amplitude
                            // inside Android's allowed range of 1 to 255.
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, ColorUtil.clampInt(90, 1, 255)));
                        } catch (Throwable th) {
                            // The failure is wrapped and the result is discarded, so a vibrator
                            // error only skips the buzz.
                            ResultKt.createFailure(th);
                        }
                    }
                }
                mutableState.setValue(str);
                break;
            case 1:
                mutableState.setValue(str);
                break;
            case 2:
                mutableState.setValue(str);
                break;
            case 3:
                mutableState.setValue(str);
                break;
            default:
                // This path never writes the text state; it reads the current text and passes it
                // to addContact.
                if (!f4.k_2.D0((String) mutableState.getValue())) {
                    // Timings and amplitudes pair up: 0 ms off, 12 ms at 120, 40 ms off, 22 ms at
                    // 200, 74 ms in all; the -1 passed below means the pattern plays once.
                    long[] jArr = {0, 12, 40, 22};
                    int[] iArr = {0, 120, 0, 200};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator2 = CoreUtils.vibrator;
                        if (vibrator2 != null) {
                            if (!vibrator2.hasVibrator()) {
                                vibrator2 = null;
                            }
                            if (vibrator2 != null) {
                                try {
                                    vibrator2.vibrate(VibrationEffect.createWaveform(jArr, iArr, -1));
                                } catch (Throwable th2) {
                                    ResultKt.createFailure(th2);
                                }
                            }
                        }
                    }
                    MeshContactStore meshContactStore = MeshContactStore.INSTANCE;
                    // Receives the captured value, the current text and the literal "code", in
                    // that order.
                    MeshContactStore.addContact(str, (String) mutableState.getValue(), "code");
                    break;
                }
                break;
        }
        return unit;
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }
}
