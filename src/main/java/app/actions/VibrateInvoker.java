/*
 * Zero-argument callback that gates a captured action on the enabled flag, with the gating rule
 * chosen by variant. Variants 0, 2, 7 and any value outside 0 to 18 play a 14 ms one-shot
 * vibration and then run the action, but only when enabled is true. Variants 12 and 13 do the same
 * only when enabled is false. Every other variant from 1 to 18 runs the action without vibration
 * when enabled is true. The vibration is skipped when the CoreUtils switch is off, no vibrator is
 * held or the device has none. A throw from vibrate is caught, so the action still runs.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.material3.CoreUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

/**
 * Runs the action when the flag allows it; some variants play a short tick vibration first.
 */
public final class VibrateInvoker implements W3.a_2 {
    /**
     * Chooses the gating rule in invoke and never changes after construction.
     */
    public final int variant;
    /**
     * For most variants true lets the action run; for variants 12 and 13 true blocks it.
     */
    public final boolean enabled;
    public final Function0 action;

    public VibrateInvoker(boolean enabled, Function0 action, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                if (this.enabled) {
                    // CoreUtils.enabled is a static switch read on every call, so turning it off
                    // silences the tick without rebuilding any callback.
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            // A vibrator that reports no hardware is treated like a missing one,
                            // so vibrate is never called on a device without a motor.
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    // This asks for a 14 ms pulse. coerceIn keeps the amplitude
                                    // within 1 to 255, the range createOneShot accepts for an
                                    // explicit amplitude, so the value 90 passes through
                                    // unchanged.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                                } catch (Throwable e) {
                                    // The failure result is built and then dropped, so any
                                    // Throwable from vibrate is swallowed and control falls
                                    // through to the action.
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                    // The action runs after the vibration attempt, whether or not the device
                    // actually vibrated.
                    this.action.invoke();
                    return unit;
                }
                return unit;
            // Plain variants check only the flag: when enabled is false, nothing happens and Unit
            // is returned.
            case 1:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 2:
                // Identical to variant 0: the tick, then the action, both only when enabled is
                // true.
                if (this.enabled) {
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                                } catch (Throwable e) {
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 3:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 4:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 5:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 6:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 7:
                if (this.enabled) {
                    // Variant 7 repeats the variant 0 behaviour, with the same switch, the same
                    // hardware checks and the same caught failure.
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                                } catch (Throwable e) {
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 8:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 9:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 10:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 11:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 12:
                // Unlike the variants above, a true flag returns at once here; the tick and the
                // action run only when enabled is false.
                if (this.enabled) {
                    return unit;
                }
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            } catch (Throwable e) {
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                }
                // Here the action runs after the tick attempt, even though enabled is false.
                this.action.invoke();
                return unit;
            case 13:
                // Variant 13 uses the same reversed gate as variant 12: true does nothing, and
                // false vibrates and then acts.
                if (this.enabled) {
                    return unit;
                }
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            } catch (Throwable e) {
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                }
                this.action.invoke();
                return unit;
            case 14:
                // Variants 14 through 18 are plain gates, like variant 1.
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 15:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 16:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 17:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 18:
                if (this.enabled) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            // Any variant outside 0 to 18, negatives included, lands here and behaves exactly like
            // variant 0.
            default:
                if (this.enabled) {
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                                } catch (Throwable e) {
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                    // As in the other vibrating branches, the action runs even when the tick was
                    // skipped or failed.
                    this.action.invoke();
                    return unit;
                }
                return unit;
        }
    }
}
