/*
 * One callback class whose caseIndex picks the behaviour of g. Most cases cast the input to the
 * expected type and store it into state unchanged. A few cases alter the value first: they keep
 * only digits, pass a string with a fixed number to f4.k_2.X0, wrap a key set in SendParams, or
 * give a haptic tick before storing. Case 20 only reads state as a Boolean and writes semantics.
 * Any index outside 0 to 28 falls to the default branch.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.wallet.VanityWallet;

import androidx.compose.material3.CoreUtils;

import java.util.Set;

public final class StateSetterLambda implements W3.c_2 {
    /**
     * Fixed at construction and never checked against the input. Each case casts input
     * unconditionally, so a mismatched index and input type throws ClassCastException.
     */
    public final int caseIndex;
    /**
     * Written by every case except 20, which only reads it and expects it to hold a Boolean.
     */
    public final v0.U_2 state;

    public StateSetterLambda(int caseIndex, v0.U_2 state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object g(Object input) {
        switch(this.caseIndex) {
            case 0: {
                Set keys = (Set)input;
                X3.j_2.f("keys", keys);
                // The key set is not stored directly; it is wrapped in SendParams with the fixed
                // second argument 30.
                this.state.setValue(new SendParams(keys, 30));
                return I3.B_2.a;
            }
            case 1: {
                String value = (String)input;
                X3.j_2.f("it", value);
                this.state.setValue(value);
                return I3.B_2.a;
            }
            case 2: {
                String value = (String)input;
                X3.j_2.f("it", value);
                this.state.setValue(value);
                return I3.B_2.a;
            }
            case 3: {
                VanityWallet wallet = (VanityWallet)input;
                X3.j_2.f("w", wallet);
                this.state.setValue(wallet);
                return I3.B_2.a;
            }
            case 4: {
                VanityWallet wallet = (VanityWallet)input;
                X3.j_2.f("it", wallet);
                this.state.setValue(wallet);
                return I3.B_2.a;
            }
            case 5: {
                String value = (String)input;
                X3.j_2.f("it", value);
                this.state.setValue(value);
                return I3.B_2.a;
            }
            case 6: {
                String value = (String)input;
                X3.j_2.f("it", value);
                this.state.setValue(value);
                return I3.B_2.a;
            }
            case 7: {
                String value = (String)input;
                X3.j_2.f("it", value);
                this.state.setValue(value);
                return I3.B_2.a;
            }
            case 8: {
                String value = (String)input;
                X3.j_2.f("it", value);
                this.state.setValue(value);
                return I3.B_2.a;
            }
            case 9: {
                ((Boolean)input).booleanValue();
                this.state.setValue(((Boolean)input));
                return I3.B_2.a;
            }
            case 10: {
                ((Boolean)input).booleanValue();
                this.state.setValue(((Boolean)input));
                return I3.B_2.a;
            }
            case 11: {
                SelectedEntry entry = (SelectedEntry)input;
                X3.j_2.f("it", entry);
                this.state.setValue(entry);
                return I3.B_2.a;
            }
            case 12: {
                ((Boolean)input).booleanValue();
                this.state.setValue(((Boolean)input));
                return I3.B_2.a;
            }
            case 13: {
                String value = (String)input;
                X3.j_2.f("v", value);
                // Keeps only characters for which Character.isDigit is true. For example, "12-34
                // ab5" yields "12345". Digits from non-Latin scripts also pass this test.
                StringBuilder digits = new StringBuilder();
                for(int index = 0; index < value.length(); ++index) {
                    char ch = value.charAt(index);
                    if(Character.isDigit(ch)) {
                        digits.append(ch);
                    }
                }
                // The digit string and 16 are passed to f4.k_2.X0, and its result is what reaches
                // state.
                String trimmed = f4.k_2.X0(16, digits.toString());
                this.state.setValue(trimmed);
                return I3.B_2.a;
            }
            case 14: {
                ((Long)input).longValue();
                this.state.setValue(((Long)input));
                return I3.B_2.a;
            }
            case 15: {
                ((Long)input).longValue();
                this.state.setValue(((Long)input));
                return I3.B_2.a;
            }
            case 16: {
                String value = (String)input;
                X3.j_2.f("it", value);
                StringBuilder digits = new StringBuilder();
                for(int index = 0; index < value.length(); ++index) {
                    char ch = value.charAt(index);
                    if(Character.isDigit(ch)) {
                        digits.append(ch);
                    }
                }
                // Same filtering as case 13, but 9 is passed to f4.k_2.X0 instead of 16.
                String trimmed = f4.k_2.X0(9, digits.toString());
                this.state.setValue(trimmed);
                return I3.B_2.a;
            }
            case 17: {
                String value = (String)input;
                X3.j_2.f("it", value);
                this.state.setValue(value);
                return I3.B_2.a;
            }
            case 18: {
                ((Integer)input).intValue();
                // Short haptic tick when haptics are enabled and the device can vibrate.
                if(CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if(vibrator != null) {
                        if(!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if(vibrator != null) {
                            try {
                                // createOneShot takes a duration of 14 ms and an amplitude that
                                // must lie between 1 and 255 or be the default. The amplitude
                                // comes from I4.d_2.y called with 90, 1 and 255.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            }
                            catch(Throwable throwable) {
                                // A failed vibration is caught here, so the new value is still
                                // stored below.
                                a.a_2.q(throwable);
                            }
                        }
                    }
                }
                this.state.setValue(((Integer)input));
                return I3.B_2.a;
            }
            case 19: {
                String value = (String)input;
                X3.j_2.f("it", value);
                this.state.setValue(value);
                return I3.B_2.a;
            }
            case 20: {
                n1.j_2 semantics = (n1.j_2)input;
                X3.j_2.f("$this$semantics", semantics);
                // The Boolean in state is read each time semantics are built, so the label is "✓"
                // or empty to match the current value.
                n1.t_2.g(semantics, 1);
                n1.t_2.i(semantics, (((Boolean)this.state.getValue()).booleanValue() ? "✓" : ""));
                return I3.B_2.a;
            }
            case 21: {
                String value = (String)input;
                X3.j_2.f("it", value);
                this.state.setValue(value);
                return I3.B_2.a;
            }
            case 22: {
                ((Boolean)input).booleanValue();
                this.state.setValue(((Boolean)input));
                return I3.B_2.a;
            }
            case 23: {
                SelectedKind kind = (SelectedKind)input;
                X3.j_2.f("it", kind);
                this.state.setValue(kind);
                return I3.B_2.a;
            }
            case 24: {
                ((Boolean)input).booleanValue();
                this.state.setValue(((Boolean)input));
                return I3.B_2.a;
            }
            case 25: {
                ((Boolean)input).booleanValue();
                this.state.setValue(((Boolean)input));
                return I3.B_2.a;
            }
            case 26: {
                String value = (String)input;
                X3.j_2.f("it", value);
                // Unlike cases 13 and 16, no digit filtering happens. The raw text goes to
                // f4.k_2.X0 with 20.
                String trimmed = f4.k_2.X0(20, value);
                this.state.setValue(trimmed);
                return I3.B_2.a;
            }
            case 27: {
                ((Boolean)input).booleanValue();
                this.state.setValue(((Boolean)input));
                return I3.B_2.a;
            }
            case 28: {
                String value = (String)input;
                X3.j_2.f("it", value);
                this.state.setValue(value);
                return I3.B_2.a;
            }
            // Reached for caseIndex 29 and for any other value outside 0 to 28, including negative
            // ones. It behaves exactly like case 13.
            default: {
                String value = (String)input;
                X3.j_2.f("it", value);
                StringBuilder digits = new StringBuilder();
                for(int index = 0; index < value.length(); ++index) {
                    char ch = value.charAt(index);
                    if(Character.isDigit(ch)) {
                        digits.append(ch);
                    }
                }
                String trimmed = f4.k_2.X0(16, digits.toString());
                this.state.setValue(trimmed);
                return I3.B_2.a;
            }
        }
    }
}
