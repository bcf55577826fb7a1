/*
 * Performs one small UI action on a single MutableState, chosen by kind when the object is built.
 * Most kinds toggle a Boolean, set it to TRUE or FALSE, or set it to null or to an empty set.
 * Kinds 1, 4, 9, 10 and 19 also fire a short haptic pulse, and kind 13 hands the state to
 * SettingsDialogs.resetState. Kind 3 is the one reader: it returns the state's number clamped to
 * 0..1 as a Float, while every other kind returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;
import androidx.compose.runtime.MutableState;
import androidx.compose.material3.CoreUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class UiStateAction implements W3.a_2 {
    /**
     * Fixed selector for invoke; values 0 to 20 have their own case and any other value, negative
     * included, falls to the default, which sets FALSE.
     */
    public final int kind;
    /**
     * Its value type must fit the kind: toggling kinds unbox a Boolean, so a null or non-Boolean
     * value throws, and kind 3 needs a Number.
     */
    public final MutableState state;

    public UiStateAction(int kind, MutableState mutableState) {
        this.kind = kind;
        state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                // Sets FALSE outright, the same result kinds 7, 8 and 20 give.
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1:
            {
                // The pulse runs only when CoreUtils.enabled is set and a vibrator exists that
                // reports hardware; otherwise the state change still happens.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // A 14 ms one-shot at amplitude 90; coerceIn keeps it inside the
                                // 1..255 range createOneShot accepts, and 90 already lies there,
                                // so it passes unchanged.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            }
                            catch (Throwable e) {
                                // A failure from the vibrator is wrapped and dropped, so it never
                                // stops the state update that follows.
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                }
                MutableState toggled = state;
                // Reads then writes the current value, so two quick calls return it to where it
                // started.
                toggled.setValue(!((Boolean) toggled.getValue()));
                return Unit.INSTANCE;
            }
            case 2:
            {
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()));
                return Unit.INSTANCE;
            }
            case 3:
            {
                // Narrows the double to float and clamps it: 1.7 gives 1.0, -0.2 gives 0.0, and
                // 0.35 stays 0.35.
                return Float.valueOf(RangesKt.coerceIn((float) ((Number) state.getValue()).doubleValue(), 0.0f, 1.0f));
            }
            case 4:
            {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            }
                            catch (Throwable e) {
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                }
                MutableState toggled = state;
                // Same vibrate-then-toggle order as kind 1.
                toggled.setValue(!((Boolean) toggled.getValue()));
                return Unit.INSTANCE;
            }
            case 5:
            {
                EmptySet emptySet = EmptySet.INSTANCE;
                // Replaces whatever collection was held with Kotlin's shared empty set.
                state.setValue(emptySet);
                return Unit.INSTANCE;
            }
            case 6:
            {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 7:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 8:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 9:
            {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            }
                            catch (Throwable e) {
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                }
                // Sets TRUE rather than toggling, so repeated calls keep it TRUE while still
                // pulsing each time.
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 10:
            {
                // Unlike kinds 1 and 4, the toggle comes before the pulse; both orders reach the
                // same state.
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()));
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            }
                            catch (Throwable e) {
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 11:
            {
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()));
                return Unit.INSTANCE;
            }
            case 12:
            {
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()));
                return Unit.INSTANCE;
            }
            case 13:
            {
                SettingsDialogs.resetState(0, state);
                return Unit.INSTANCE;
            }
            case 14:
            {
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()));
                return Unit.INSTANCE;
            }
            case 15:
            {
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()));
                return Unit.INSTANCE;
            }
            case 16:
            {
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()));
                return Unit.INSTANCE;
            }
            case 17:
            {
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()));
                return Unit.INSTANCE;
            }
            case 18:
            {
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()));
                return Unit.INSTANCE;
            }
            case 19:
            {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            }
                            catch (Throwable e) {
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                }
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 20:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        // Same action and return value as invoke, including the Float of kind 3.
        return invoke();
    }
}
