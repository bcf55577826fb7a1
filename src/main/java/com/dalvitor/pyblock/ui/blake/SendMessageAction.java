/*
 * Runs one of two click behaviours picked by kind. Kinds 0 and 1 copy the text of the store's
 * current p1.f_2 entry into state, using an empty string when none exists. Any other kind sends
 * the String in state back to the store as a new p1.f_2 and then tries a short vibration.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

public final class SendMessageAction implements W3.a_2 {
    public final int kind;
    public final h1.f0_2 store;
    public final v0.U_2 state;

    /**
     * kind picks the branch in a: kinds 0 and 1 write I4.l_2.M's result into state, while the
     * default branch reads state back as a String.
     */
    public SendMessageAction(h1.f0_2 store, v0.U_2 state, int kind) {
        this.kind = kind;
        this.store = store;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                p1.f_2 lastMessageOld = ((h1.g_2) this.store).a();
                // A missing entry or missing text becomes an empty string before it reaches
                // I4.l_2.M.
                String text = lastMessageOld != null ? lastMessageOld.b : null;
                state.setValue(I4.l_2.M(text == null ? "" : text));
                return I3.B_2.a;
            case 1:
                p1.f_2 lastMessage1 = ((h1.g_2) this.store).a();
                String text2 = lastMessage1 != null ? lastMessage1.b : null;
                state.setValue(I4.l_2.M(text2 == null ? "" : text2));
                return I3.B_2.a;
            default:
                // Hand the current value to the store, then give a short haptic tick.
                String text3 = (String) state.getValue();
                X3.j_2.c(text3);
                h1.g_2 source = (h1.g_2) store;
                // The text is stored only after X3.j_2.c has run on it; the vibration below comes
                // after the store call.
                source.b(new p1.f_2(6, text3, null));
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                    // Vibration runs only when androidx.compose.material3.CoreUtils.enabled is set, a vibrator is present and it
                    // reports hardware.
                    if (vibrator != null) {
                        Vibrator base = vibrator.hasVibrator() ? vibrator : null;
                        if (base != null) {
                            try {
                                // A Throwable from the vibrate call goes to a.a_2.q instead of
                                // escaping a(), so a vibration failure cannot affect the send that
                                // already happened.
                                base.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                return I3.B_2.a;
        }
    }
}
