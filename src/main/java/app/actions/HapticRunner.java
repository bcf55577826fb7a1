/*
 * Wraps an ActionCallback so that one class can serve many actions, chosen by the integer tag
 * given at construction. Every branch of run calls the delegate once, and the tag decides what
 * happens around that call. Some tags make a plain call that returns UnitValue, one returns
 * Boolean.TRUE, one clears MiningStore.connected first, and all others give a short vibration
 * first. The method a only forwards to run.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.ui.blake.MiningStore;

import core.UnitValue;
import functions.ActionCallback;
import androidx.compose.material3.CoreUtils;
import androidx.compose.foundation.ColorUtil;

public final class HapticRunner implements W3.a_2 {
    /**
     * Selects the branch in run; any value not listed there falls through to the haptic default.
     */
    public final int tag;
    public final ActionCallback delegate;

    public HapticRunner(ActionCallback delegate, int i) {
        this.tag = i;
        this.delegate = delegate;
    }

    @Override // functions.ActionCallback
    public final Object run() {
        switch (this.tag) {
            case 0:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 22:
            case 25:
            case 26:
            case 27:
                this.delegate.run();
                return UnitValue.INSTANCE;
            // Same call as the plain group, but the caller gets Boolean.TRUE instead of UnitValue.
            case 1:
                this.delegate.run();
                return Boolean.TRUE;
            case 20:
                // The connected state is set to false before the delegate runs, so the delegate
                // already sees it cleared.
                MiningStore.connected.updateState(null, Boolean.FALSE);
                this.delegate.run();
                return UnitValue.INSTANCE;
            default:
                // Short haptic tick before the action, when haptics are enabled.
                if (!CoreUtils.enabled) {
                    this.delegate.run();
                    return UnitValue.INSTANCE;
                }
                Vibrator vibrator = CoreUtils.vibrator;
                if (vibrator != null) {
                    // A Vibrator without vibration hardware is treated like a missing one, so
                    // nothing is attempted.
                    if (!vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        try {
                            // createOneShot takes a duration of 14 milliseconds and an amplitude,
                            // which the platform requires to lie within 1 to 255, the bounds given
                            // to clamp.
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, ColorUtil.clamp(90, 1, 255)));
                        } catch (Throwable th) {
                            // A failure to vibrate is handed on here and does not stop the
                            // delegate below from running.
                            a.a_2.q(th);
                        }
                    }
                }
                this.delegate.run();
                return UnitValue.INSTANCE;
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of run.
    @Override
    public final Object a() {
        return run();
    }
}
