/*
 * Runs one of 29 numbered actions against a shared state holder, picked by the index given to the
 * constructor, and returns the same static value every time. Most actions only write TRUE, FALSE
 * or null into the holder. Case 3 flips the stored Boolean. Cases 0, 6, 7 and 8 first fire a short
 * vibration when the static CoreUtils flag allows it, and then write TRUE. Any index outside 0..28
 * falls to the default branch, which writes null.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

public final class HapticAction3 implements W3.a_2 {
    /**
     * Chosen once at construction and never changed, so an instance always runs the same branch of
     * a().
     */
    public final int switching_field;
    /**
     * State holder that every branch writes into. It holds a Boolean or null, depending on which
     * branch last ran.
     */
    public final v0.U_2 $privacyAccepted$delegate;

    public HapticAction3(int i, v0.U_2 mutableState) {
        this.switching_field = i;
        this.$privacyAccepted$delegate = mutableState;
    }

    /**
     * Cases that write the same value behave the same. TRUE is written by 0, 4, 6-10, 12, 17 and
     * 18; FALSE by 1, 2, 20-24 and 26-28; null by 5, 11, 13-16, 19, 25 and any other index. Only
     * 0, 6, 7 and 8 vibrate first, and only 3 reads the current value.
     */
    @Override
    public final Object a() {
        switch (this.switching_field) {
            case 0:
                // The vibration is skipped entirely while CoreUtils.enabled is false, but the
                // state write below still happens.
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                    // Treats a device that reports no vibrator the same as a missing Vibrator, so
                    // vibrate is called only on hardware that can actually buzz.
                    Vibrator vibrator2 = vibrator != null ? vibrator.hasVibrator() ? vibrator : null : null;
                    if (vibrator2 != null) {
                        try {
                            // A one-shot pulse of 14 ms. Its amplitude comes from I4.d_2.y called
                            // with 90 and the bounds 1 and 255, which is the range createOneShot
                            // accepts for an explicit amplitude.
                            vibrator2.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable th) {
                            // Catching Throwable means a vibration error can never stop the state
                            // write that follows it.
                            a.a_2.q(th);
                        }
                    }
                }
                this.$privacyAccepted$delegate.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 1:
                this.$privacyAccepted$delegate.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 2:
                this.$privacyAccepted$delegate.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 3:
                v0.U_2 mutableState = this.$privacyAccepted$delegate;
                // The stored value is unboxed before being negated, so this case needs a non-null
                // Boolean in the holder: TRUE becomes FALSE and FALSE becomes TRUE. If another
                // branch left null there, unboxing throws a NullPointerException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return I3.B_2.a;
            case 4:
                this.$privacyAccepted$delegate.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 5:
                this.$privacyAccepted$delegate.setValue(null);
                return I3.B_2.a;
            case 6:
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator vibrator3 = androidx.compose.material3.CoreUtils.vibrator;
                    Vibrator vibrator4 = vibrator3 != null ? vibrator3.hasVibrator() ? vibrator3 : null : null;
                    if (vibrator4 != null) {
                        try {
                            vibrator4.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable th2) {
                            a.a_2.q(th2);
                        }
                    }
                }
                this.$privacyAccepted$delegate.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 7:
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator vibrator5 = androidx.compose.material3.CoreUtils.vibrator;
                    Vibrator vibrator6 = vibrator5 != null ? vibrator5.hasVibrator() ? vibrator5 : null : null;
                    if (vibrator6 != null) {
                        try {
                            vibrator6.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable th3) {
                            a.a_2.q(th3);
                        }
                    }
                }
                this.$privacyAccepted$delegate.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 8:
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator vibrator7 = androidx.compose.material3.CoreUtils.vibrator;
                    Vibrator vibrator8 = vibrator7 != null ? vibrator7.hasVibrator() ? vibrator7 : null : null;
                    if (vibrator8 != null) {
                        try {
                            vibrator8.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable th4) {
                            a.a_2.q(th4);
                        }
                    }
                }
                this.$privacyAccepted$delegate.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 9:
                this.$privacyAccepted$delegate.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 10:
                this.$privacyAccepted$delegate.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 11:
                this.$privacyAccepted$delegate.setValue(null);
                return I3.B_2.a;
            case 12:
                this.$privacyAccepted$delegate.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 13:
                this.$privacyAccepted$delegate.setValue(null);
                return I3.B_2.a;
            case 14:
                this.$privacyAccepted$delegate.setValue(null);
                return I3.B_2.a;
            case 15:
                this.$privacyAccepted$delegate.setValue(null);
                return I3.B_2.a;
            case 16:
                this.$privacyAccepted$delegate.setValue(null);
                return I3.B_2.a;
            case 17:
                this.$privacyAccepted$delegate.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 18:
                this.$privacyAccepted$delegate.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 19:
                this.$privacyAccepted$delegate.setValue(null);
                return I3.B_2.a;
            case 20:
                this.$privacyAccepted$delegate.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 21:
                this.$privacyAccepted$delegate.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 22:
                this.$privacyAccepted$delegate.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 23:
                this.$privacyAccepted$delegate.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 24:
                this.$privacyAccepted$delegate.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 25:
                this.$privacyAccepted$delegate.setValue(null);
                return I3.B_2.a;
            case 26:
                this.$privacyAccepted$delegate.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 27:
                this.$privacyAccepted$delegate.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 28:
                this.$privacyAccepted$delegate.setValue(Boolean.FALSE);
                return I3.B_2.a;
            // Besides 29 and above, this branch also catches negative indexes, so any unexpected
            // index clears the state to null.
            default:
                this.$privacyAccepted$delegate.setValue(null);
                return I3.B_2.a;
        }
    }
}
