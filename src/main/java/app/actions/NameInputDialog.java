/*
 * Puts three behaviours behind one f(a, b) entry point. Variants 0 and 1 are identical result
 * handlers: they take two strings, write false into the first state, and then take one of two
 * paths. On success they play a short vibration and pass the second string to onSubmit; otherwise
 * they play a triple-pulse vibration and set the error state to true. Any other variant draws a
 * form: a header, a text field reading the first state, a button whose colour and MeshActionRunner
 * depend on a length check, and an error line shown while the error state is true.
 */
package app.actions;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.MeshActionRunner;
import com.dalvitor.pyblock.ui.blake.StateUpdater;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

public final class NameInputDialog implements W3.e {
    public final int variant;
    public final W3.c_2 onSubmit;
    public final v0.U_2 submitting;
    /**
     * Set to true by a failed result and read by the form branch to decide whether the error line
     * is drawn; no code in this class sets it back to false.
     */
    public final v0.U_2 error;

    public NameInputDialog(int i, W3.c_2 function1, v0.U_2 mutableState, v0.U_2 mutableState2) {
        this.variant = i;
        this.onSubmit = function1;
        this.submitting = mutableState;
        this.error = mutableState2;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        Vibrator vibrator = null;
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                String str2 = (String) obj2;
                this.submitting.setValue(Boolean.FALSE);
                // Success needs both a null first string and a non-null second string; any other
                // pair, including both null or both non-null, takes the error path. For example,
                // (null, "abc") succeeds and onSubmit receives "abc", while ("x", "abc") fails.
                if (str == null && str2 != null) {
                    // Success pattern
                    long[] timings = {0L, 12L, 40L, 22L};
                    // Timings alternate off and on, starting with an off span: 0 ms wait, 12 ms at
                    // amplitude 120, 40 ms off, then 22 ms at 200. Each amplitude pairs with the
                    // timing at the same index, so both arrays must keep equal length. The -1
                    // repeat index plays the waveform once.
                    int[] amplitudes = {0, 120, 0, 200};
                    if (CoreUtils.enabled) {
                        Vibrator deviceVibrator = CoreUtils.vibrator;
                        if (deviceVibrator != null) {
                            // A vibrator is used only when the CoreUtils flag is on, an instance
                            // exists and hasVibrator() is true; otherwise the feedback is skipped
                            // and the handler carries on.
                            if (deviceVibrator.hasVibrator()) {
                                vibrator = deviceVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    // Any Throwable from vibrate is caught and passed to a.a_2.q,
                                    // so a vibration failure does not stop onSubmit from running.
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e1) {
                                    a.a_2.q(e1);
                                }
                            }
                        }
                    }
                    this.onSubmit.g(str2);
                } else {
                    // Error pattern
                    long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                    // Three 30 ms pulses at amplitude 220, separated by 40 ms gaps and played
                    // once.
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator deviceVibrator = CoreUtils.vibrator;
                        if (deviceVibrator != null) {
                            if (deviceVibrator.hasVibrator()) {
                                vibrator = deviceVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e1) {
                                    a.a_2.q(e1);
                                }
                            }
                        }
                    }
                    // Raised after the vibration; the form branch reads this flag to decide on the
                    // error line.
                    this.error.setValue(Boolean.TRUE);
                }
                return I3.B_2.a;
            case 1:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                // Repeats variant 0 step for step on its own pair of strings.
                this.submitting.setValue(Boolean.FALSE);
                if (str3 == null && str4 != null) {
                    long[] timings = {0L, 12L, 40L, 22L};
                    int[] amplitudes = {0, 120, 0, 200};
                    if (CoreUtils.enabled) {
                        Vibrator deviceVibrator = CoreUtils.vibrator;
                        if (deviceVibrator != null) {
                            if (deviceVibrator.hasVibrator()) {
                                vibrator = deviceVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e1) {
                                    a.a_2.q(e1);
                                }
                            }
                        }
                    }
                    this.onSubmit.g(str4);
                } else {
                    long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator deviceVibrator = CoreUtils.vibrator;
                        if (deviceVibrator != null) {
                            if (deviceVibrator.hasVibrator()) {
                                vibrator = deviceVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e1) {
                                    a.a_2.q(e1);
                                }
                            }
                        }
                    }
                    this.error.setValue(Boolean.TRUE);
                }
                return I3.B_2.a;
            default:
                v0.o_2 composer = (v0.o_2) obj;
                // As elsewhere, when the low two bits of the second argument equal 2 and C()
                // returns true, only Q() runs.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Header text from resource 2131757644 in 9-point weight C and colorOrange,
                    // followed by a 12-unit spacer.
                    String string2 = app.util4.L_2.u(2131757644, composer);
                    float f = BlakeTheme.fontScale;
                    p1.H_2 createTextStyle = BlakeTheme.createTextStyle(9.0f, u1.z_2.C);
                    long j = BlakeTheme.colorOrange;
                    BlakeTextStyles.styledText(string2, null, j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, createTextStyle, composer, 0, 0, 65530);
                    H0.l_2 modifierCompanion = H0.l_2.a;
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 12), composer);
                    v0.U_2 mutableState = this.submitting;
                    String str5 = (String) mutableState.getValue();
                    long j2 = BlakeTheme.colorAmber;
                    Object valueUpdater = composer.L();
                    v0.O_2 empty = v0.l_2.a;
                    // The StateUpdater is stored only when the slot is still empty and is reused
                    // afterwards; nothing here rebuilds it.
                    if (valueUpdater == empty) {
                        valueUpdater = new StateUpdater(4, mutableState);
                        composer.g0(valueUpdater);
                    }
                    // The field receives the state's current string and the cached updater, is
                    // styled at 14 points in colorSlate, gets colorAmber via O0.S_2, and takes
                    // content from EpochInfo kind 18 sharing the same state.
                    h0.k_2.a(str5, (W3.c_2) valueUpdater, androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), 1, BlakeTheme.colorAmberFaint, BlakeBoxShape.instance), 10), false, false, p1.H_2.a(BlakeTheme.createTextStyle(14.0f, u1.z_2.G), BlakeTheme.colorSlate, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214), null, null, true, 0, 0, null, null, null, new O0.S_2(j2), D0.j_2.b(-1564897664, new EpochInfo(18, mutableState), composer), composer, 100663344, 196608, 16088);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 12), composer);
                    String str6 = (String) mutableState.getValue();
                    // Name must be non-blank and at most 40 characters once trimmed
                    boolean z = (f4.k_2.D0(str6) || f4.k_2.Z0(str6).toString().length() > 40) ? false : true;
                    String string22 = app.util4.L_2.u(2131757619, composer);
                    // The button colour follows the check: a trimmed name of 40 characters gives
                    // colorAmber, and one of 41 gives colorGray.
                    long j3 = z ? j2 : BlakeTheme.colorGray;
                    boolean changed = composer.g(z);
                    W3.c_2 function1 = this.onSubmit;
                    // Both change checks use a non-short-circuit |, so both run every pass. The
                    // runner is rebuilt when either reports true or the slot is empty, capturing
                    // the current z, onSubmit and both states.
                    boolean z2 = changed | composer.f(function1);
                    Object nextSlot = composer.L();
                    v0.U_2 mutableState2 = this.error;
                    if (z2 || nextSlot == empty) {
                        nextSlot = new MeshActionRunner(z, function1, mutableState, mutableState2);
                        composer.g0(nextSlot);
                    }
                    WalletScreensKt.ActionButton(string22, j3, true, (W3.a_2) nextSlot, composer, 384, 0);
                    // The error line is drawn only while the error state holds true. The two
                    // branches open groups with different W keys, and the single p(false) after
                    // them closes whichever one was opened.
                    if (((Boolean) mutableState2.getValue()).booleanValue()) {
                        composer.W(-1490998293);
                        String string23 = app.util4.L_2.u(2131757659, composer);
                        p1.H_2 createTextStyle2 = BlakeTheme.createTextStyle(9.0f, u1.z_2.G);
                        // Error text from resource 2131757659, drawn at 9-point weight G in
                        // colorPurple.
                        BlakeTextStyles.styledText(string23, null, BlakeTheme.colorPurple, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, createTextStyle2, composer, 0, 0, 65530);
                    } else {
                        composer.W(-1490886817);
                    }
                    composer.p(false);
                }
                return I3.B_2.a;
        }
    }
}
