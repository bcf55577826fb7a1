/*
 * Turns one input value into a single setValue on one v0.U_2 state, with mode choosing the
 * conversion. Most modes take a String and store it as is, or pass it to f4.k_2.X0 with a
 * mode-specific number after keeping only its digits or lower-casing it. Other modes store a
 * Boolean, a ChannelRole name with a node: prefix, or true after a haptic pulse.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;


import java.util.Locale;

public final class StateUpdater implements W3.c_2 {
    /**
     * The one state that every mode writes to. The type of value stored depends on the mode: a
     * String or a Boolean.
     */
    public final v0.U_2 state;
    public final int mode;

    public StateUpdater(int mode, v0.U_2 state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.mode) {
            case 0: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                // Only characters for which Character.isDigit is true are kept, which includes
                // non-ASCII decimal digits as well as 0–9. For input "12-34 a5" the builder ends
                // as "12345", and an empty or digit-free string yields "".
                StringBuilder digits = new StringBuilder();
                int length = it.length();
                for (int i = 0; i < length; i++) {
                    char ch = it.charAt(i);
                    if (Character.isDigit(ch)) {
                        digits.append(ch);
                    }
                }
                this.state.setValue(f4.k_2.X0(9, digits.toString()));
                return I3.B_2.a;
            }
            // Mode 1 repeats mode 0 step for step, including the digit filter and the argument 9.
            case 1: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                StringBuilder digits = new StringBuilder();
                int length = it.length();
                for (int i = 0; i < length; i++) {
                    char ch = it.charAt(i);
                    if (Character.isDigit(ch)) {
                        digits.append(ch);
                    }
                }
                this.state.setValue(f4.k_2.X0(9, digits.toString()));
                return I3.B_2.a;
            }
            case 2: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                // Unlike modes 0 and 1, the text is not filtered. Only the number given to
                // f4.k_2.X0 differs between modes 2, 4, 7, 8 and 9: 300, 40, 80, 80 and 32.
                this.state.setValue(f4.k_2.X0(300, it));
                return I3.B_2.a;
            }
            case 3: {
                ChannelRole t = (ChannelRole)obj;
                X3.j_2.f("t", t);
                // The stored String is built from t.name(), so a value whose name() returns X is
                // stored as node:X. Renaming a ChannelRole constant changes the stored text.
                this.state.setValue("node:" + t.name());
                return I3.B_2.a;
            }
            case 4: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                this.state.setValue(f4.k_2.X0(40, it));
                return I3.B_2.a;
            }
            // Modes 5, 11, 12 and 13 store the String unchanged.
            case 5: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                this.state.setValue(it);
                return I3.B_2.a;
            }
            case 6: {
                v0.U_2 target = this.state;
                N0.c_2 position = (N0.c_2)obj;
                // The position argument is only cast. After the same CoreUtils-gated pulse used
                // elsewhere, mode 6 always sets the state to true.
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
                target.setValue(true);
                return I3.B_2.a;
            }
            case 7: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                this.state.setValue(f4.k_2.X0(80, it));
                return I3.B_2.a;
            }
            case 8: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                this.state.setValue(f4.k_2.X0(80, it));
                return I3.B_2.a;
            }
            case 9: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                this.state.setValue(f4.k_2.X0(32, it));
                return I3.B_2.a;
            }
            case 10: {
                String v = (String)obj;
                X3.j_2.f("v", v);
                Object object = v.toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", object);
                this.state.setValue(f4.k_2.X0(20, (String)object));
                return I3.B_2.a;
            }
            case 11: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                this.state.setValue(it);
                return I3.B_2.a;
            }
            case 12: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                this.state.setValue(it);
                return I3.B_2.a;
            }
            case 13: {
                String it = (String)obj;
                X3.j_2.f("it", it);
                this.state.setValue(it);
                return I3.B_2.a;
            }
            // Mode 14 and every mode from 15 up (and below 0) store the Boolean object itself.
            // booleanValue() makes a null argument throw NullPointerException before the state
            // changes.
            case 14: {
                Boolean b = (Boolean)obj;
                b.booleanValue();
                this.state.setValue(b);
                return I3.B_2.a;
            }
            default: {
                Boolean b = (Boolean)obj;
                b.booleanValue();
                this.state.setValue(b);
                return I3.B_2.a;
            }
        }
    }
}
