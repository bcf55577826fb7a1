/*
 * Takes one value and writes three state holders, with variant choosing the rule. Variant 0 takes
 * a string result that may be null, variant 1 a ChoiceKind, variant 2 new text, and every other
 * variant a string passed through Y4.a_2.o. Variants 0 and 1 write false to input, while variant 2
 * and the default branch write a string there, so the holders passed in must suit the variant.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.ui.blake.ChoiceKind;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

import androidx.compose.material3.CoreUtils;

public final class InputChangeHandler implements W3.c_2 {
    public final int variant;
    public final v0.U_2 busy;
    public final v0.U_2 error;
    public final v0.U_2 input;

    /**
     * Arguments land in input, error and busy in that order, which differs from the field
     * declaration order.
     */
    public InputChangeHandler(int i, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3) {
        this.variant = i;
        this.input = mutableState;
        this.error = mutableState2;
        this.busy = mutableState3;
    }

    @Override
    public final Object g(Object obj) {
        switch (variant) {
            case 0:
                input.setValue(Boolean.FALSE);
                // Null is the failure path: a four-step waveform, error raised and busy cleared; a
                // non-null result only raises busy and leaves error as it was.
                if (((String) obj) == null) {
                    // Timings are milliseconds and amplitudes run from 0 to 255; repeat index -1
                    // plays the pattern once.
                    long[] jArr = {0, 12, 40, 22};
                    int[] iArr = {0, 120, 0, 200};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        // Vibration needs the global switch and a device with a vibrator; a thrown
                        // failure is caught, so the state writes after it still run.
                        if (vibrator != null && vibrator.hasVibrator()) {
                            try {
                                vibrator.vibrate(VibrationEffect.createWaveform(jArr, iArr, -1));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                    error.setValue(Boolean.TRUE);
                    busy.setValue(Boolean.FALSE);
                } else {
                    long[] jArr2 = {0, 30, 40, 30, 40, 30};
                    int[] iArr2 = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null && vibrator.hasVibrator()) {
                            try {
                                vibrator.vibrate(VibrationEffect.createWaveform(jArr2, iArr2, -1));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                    busy.setValue(Boolean.TRUE);
                }
                return I3.B_2.a;
            case 1:
                ChoiceKind choiceKind = (ChoiceKind) obj;
                X3.j_2.f("choice", choiceKind);
                // input is cleared before the ordinal check, so it is already false even when an
                // unknown ordinal throws.
                input.setValue(Boolean.FALSE);
                int ordinal = choiceKind.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new I3.f_2(0);
                    }
                    busy.setValue(Boolean.TRUE);
                } else {
                    error.setValue(Boolean.TRUE);
                }
                return I3.B_2.a;
            case 2:
                String str = (String) obj;
                X3.j_2.f("it", str);
                input.setValue(str);
                error.setValue(null);
                busy.setValue(null);
                return I3.B_2.a;
            default:
                String str2 = (String) obj;
                input.setValue(Y4.a_2.o(str2, "code", str2));
                error.setValue(Boolean.TRUE);
                busy.setValue(Boolean.FALSE);
                return I3.B_2.a;
        }
    }
}
