/*
 * Implements a no-argument callback whose effect depends on mode. Mode 0 sets the pending flag
 * once and hands an InputChangeHandler and a GroupActionFunction to
 * GroupSyncManager.runOnScheduler. Any other mode may give a short haptic tick, then writes text
 * into pending, hides visible and clears selected. The pending state therefore holds a Boolean in
 * mode 0 and a String in the other modes.
 */
package app.actions;

import functions.ActionCallback;

import core.Unit;

import android.os.VibrationEffect;
import android.os.Vibrator;

import app.group.GroupSyncManager;

import com.dalvitor.pyblock.ui.blake.GroupActionFunction;

import androidx.compose.material3.CoreUtils;

import ranges.Ranges;

import result.Failures;

import runtime.MutableState;

public final class ClickAction implements W3.a_2 {
    public final String text;
    /**
     * In mode 0 its value is cast to Boolean, so it must already hold one (TRUE or FALSE) before
     * the first invoke.
     */
    public final MutableState pending;
    public final MutableState visible;
    public final MutableState selected;
    /**
     * 0 selects the scheduling branch; every other value, including negatives, selects the
     * feedback-and-reset branch.
     */
    public final int mode;

    public ClickAction(String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.mode = i;
        this.text = str;
        this.pending = mutableState;
        this.visible = mutableState2;
        this.selected = mutableState3;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.selected;
        MutableState state2 = this.visible;
        String str = this.text;
        MutableState state3 = this.pending;
        switch (mode) {
            case 0:
                // While pending is TRUE, repeated invocations do nothing, so at most one job is
                // queued until something sets it back to FALSE.
                if (! (Boolean) state3.getValue()) {
                    // Set before scheduling, so a second click that arrives before the job runs is
                    // already ignored.
                    state3.setValue(Boolean.TRUE);
                    GroupSyncManager.runOnScheduler(new InputChangeHandler(0, state3, state2, state), new GroupActionFunction(str, 26));
                }
                return unit;
            default:
                // Haptics need both the global switch and a vibrator instance; either missing
                // skips straight to the state updates.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            // Nulling the vibrator when the device reports no hardware folds that
                            // case into the single null check below.
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            // Short haptic tick; failures are swallowed
                            try {
                                // One 14 ms pulse; coerceIn clamps the amplitude into 1..255, the
                                // range VibrationEffect.createOneShot accepts, so 90 passes
                                // through unchanged.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, Ranges.coerceIn(90, 1, 255)));
                            } catch (Throwable e) {
                                Failures.capture(e);
                            }
                        }
                    }
                }
                // These writes run even when vibration threw, because the exception was captured
                // above.
                state3.setValue(str);
                state2.setValue(Boolean.FALSE);
                state.setValue(null);
                return unit;
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }
}
