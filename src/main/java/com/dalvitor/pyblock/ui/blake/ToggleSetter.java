package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One setter for a Boolean state, with the action chosen by which. Toggle: 0, 1, 2, 4, 5, 6, 9 and
 * any other value. Set false: 3, 7, 11, 14, 15, 17, 20, 21, 24. Set true: 8, 12, 13, 16, 22, 23,
 * 25 to 28. Set null: 10, 18, 19.
 */
public final class ToggleSetter implements Function0, W3.a_2 {
    public final int which;
    public final v0.U_2 state$delegate;

    public ToggleSetter(int which, v0.U_2 $receiver) {
        this.which = which;
        state$delegate = $receiver;
    }

    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                {
                    v0.U_2 state = this.state$delegate;
                    // Toggling unboxes the current value. It throws if the state holds null, as it
                    // does after cases 10, 18 or 19.
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    v0.U_2 state = this.state$delegate;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    v0.U_2 state = this.state$delegate;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 3:
                this.state$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                {
                    v0.U_2 state = this.state$delegate;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    v0.U_2 state = this.state$delegate;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    v0.U_2 state = this.state$delegate;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Boolean value = Boolean.FALSE;
                    this.state$delegate.setValue(value);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Boolean value = Boolean.TRUE;
                    this.state$delegate.setValue(value);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    v0.U_2 state = this.state$delegate;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 10:
                // Stores null rather than false. A toggle case on the same state fails until a
                // Boolean is stored again.
                this.state$delegate.setValue(null);
                return Unit.INSTANCE;
            case 11:
                {
                    Boolean value = Boolean.FALSE;
                    this.state$delegate.setValue(value);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Boolean value = Boolean.TRUE;
                    this.state$delegate.setValue(value);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Boolean value = Boolean.TRUE;
                    this.state$delegate.setValue(value);
                    return Unit.INSTANCE;
                }
            case 14:
                this.state$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.state$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state$delegate.setValue(null);
                return Unit.INSTANCE;
            case 19:
                // Short haptic tick before clearing the state
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        // A device without a vibrator is treated like a missing one and skipped.
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // createOneShot takes a duration in milliseconds and an amplitude
                                // from 1 to 255. The duration here is 14 ms.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                // Any failure from vibrate is caught and dropped, so the state is
                                // cleared regardless.
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                }
                // Runs whether or not haptics are on and whether or not the vibration succeeded.
                this.state$delegate.setValue(null);
                return Unit.INSTANCE;
            case 20:
                this.state$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.state$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.state$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                {
                    Boolean value = Boolean.TRUE;
                    this.state$delegate.setValue(value);
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    Boolean value = Boolean.TRUE;
                    this.state$delegate.setValue(value);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Boolean value = Boolean.TRUE;
                    this.state$delegate.setValue(value);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    Boolean value = Boolean.TRUE;
                    this.state$delegate.setValue(value);
                    return Unit.INSTANCE;
                }
            // Any which not listed above, including negative values, toggles.
            default:
                {
                    v0.U_2 state = this.state$delegate;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
        }
    }
}
