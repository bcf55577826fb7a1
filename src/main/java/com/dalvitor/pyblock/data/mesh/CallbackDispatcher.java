/*
 * Turns a fixed integer kind into a deferred action: calling a() hands one preset value to the
 * stored callback and returns I3.B_2.a. The values are Boolean flags, ComposeTarget, AmountUnit,
 * PinKind and AttachmentKind constants, or one of three short strings. Only kind 17 does more,
 * firing a brief vibration before passing TRUE. The kind is fixed at construction, so an instance
 * delivers the same value on every call.
 */
package com.dalvitor.pyblock.data.mesh;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.ui.blake.AmountUnit;
import com.dalvitor.pyblock.ui.blake.ComposeTarget;
import com.dalvitor.pyblock.ui.blake.PinKind;

/**
 * Several kinds deliver the same value (0, 7, 14, 17, 18 and 21 pass TRUE; 1, 8, 15, 16, 19 and 20
 * pass FALSE), so renumbering a case changes what every instance built with that number delivers.
 */
public final class CallbackDispatcher implements W3.a_2 {

    /**
     * Selects the case in a(); 0 to 23 pick a specific case and every other int, including
     * negatives, falls to the default.
     */
    public final int kind;

    /**
     * Receives exactly one value per call to a(); there is no null check, so a null callback fails
     * with a NullPointerException on the first call.
     */
    public final W3.c_2 callback;

    public CallbackDispatcher(int i, W3.c_2 callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        // Example: kind 10 passes AmountUnit.SATS, kind 13 passes PinKind.TRAP, and kind 24 or -1
        // lands in the default and passes AttachmentKind.PAY.
        switch (this.kind) {
            case 0:
                this.callback.g(Boolean.TRUE);
                return I3.B_2.a;
            case 1:
                this.callback.g(Boolean.FALSE);
                return I3.B_2.a;
            case 2:
                this.callback.g(ComposeTarget.REQUEST);
                return I3.B_2.a;
            case 3:
                this.callback.g(ComposeTarget.GROUP);
                return I3.B_2.a;
            case 4:
                this.callback.g("ln");
                return I3.B_2.a;
            case 5:
                this.callback.g("xbt");
                return I3.B_2.a;
            case 6:
                this.callback.g("xbtln");
                return I3.B_2.a;
            case 7:
                this.callback.g(Boolean.TRUE);
                return I3.B_2.a;
            case 8:
                this.callback.g(Boolean.FALSE);
                return I3.B_2.a;
            case 9:
                this.callback.g(AmountUnit.BTC);
                return I3.B_2.a;
            case 10:
                this.callback.g(AmountUnit.SATS);
                return I3.B_2.a;
            case 11:
                this.callback.g(PinKind.DURESS);
                return I3.B_2.a;
            case 12:
                this.callback.g(PinKind.PANIC);
                return I3.B_2.a;
            case 13:
                this.callback.g(PinKind.TRAP);
                return I3.B_2.a;
            case 14:
                this.callback.g(Boolean.TRUE);
                return I3.B_2.a;
            case 15:
                this.callback.g(Boolean.FALSE);
                return I3.B_2.a;
            case 16:
                this.callback.g(Boolean.FALSE);
                return I3.B_2.a;
            case 17:
                // Haptics run only when androidx.compose.material3.CoreUtils.enabled is set and the device reports a vibrator.
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                    if (vibrator != null) {
                        // A Vibrator object can be returned on hardware without a motor, so
                        // hasVibrator() returning false is handled like having no vibrator.
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // A 14 ms one-shot; exceptions from building or playing the effect
                                // are caught, so the callback below still receives TRUE.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                this.callback.g(Boolean.TRUE);
                return I3.B_2.a;
            case 18:
                this.callback.g(Boolean.TRUE);
                return I3.B_2.a;
            case 19:
                this.callback.g(Boolean.FALSE);
                return I3.B_2.a;
            case 20:
                this.callback.g(Boolean.FALSE);
                return I3.B_2.a;
            case 21:
                this.callback.g(Boolean.TRUE);
                return I3.B_2.a;
            case 22:
                this.callback.g(com.dalvitor.pyblock.ui.blake.AttachmentKind.PHOTO);
                return I3.B_2.a;
            case 23:
                this.callback.g(com.dalvitor.pyblock.ui.blake.AttachmentKind.GIF_FILE);
                return I3.B_2.a;
            default:
                this.callback.g(com.dalvitor.pyblock.ui.blake.AttachmentKind.PAY);
                return I3.B_2.a;
        }
    }
}
