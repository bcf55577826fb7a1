/*
 * Handles an optional result by writing to a shared text state and, for most variants, signalling
 * with a vibration waveform. Variant 0 stores text for a non-null result only, and variant 1 does
 * the same after playing the three-pulse pattern. Variants 2 and 3 play three pulses and store
 * text, or play the two-pulse pattern for null and leave the state alone. Variant 4 takes a
 * Boolean and stores text or null, and any other variant plays the matching pattern and stores
 * text or null. Every vibration checks CoreUtils.enabled and the vibrator's presence, and drops
 * errors from vibrate.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.runtime.MutableState;

import androidx.compose.material3.CoreUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result callback that stores {@link #text} into the state and, depending on the variant,
 * plays a waveform vibration for a present or missing result.
 */
public final class VibrateSetValue implements Function1 {
    public final int variant;
    public final String text;
    public final MutableState actionResultText;

    public VibrateSetValue(String text, MutableState actionResultText, int variant) {
        this.variant = variant;
        this.text = text;
        this.actionResultText = actionResultText;
    }

    @Override
    public final Object invoke(Object obj) {
        Object value;
        switch (this.variant) {
            case 0:
                // A null result leaves the state as it was.
                if (obj != null) {
                    this.actionResultText.setValue(this.text);
                }
                return Unit.INSTANCE;
            // Like variant 0, but the three-pulse pattern plays first; a null result does nothing
            // at all.
            case 1:
                if (obj != null) {
                    // Three 30 ms pulses at amplitude 220 with 40 ms off between them, 0 + 30 + 40
                    // + 30 + 40 + 30 = 170 ms in all; the leading 0 ms entry makes the first pulse
                    // start at once.
                    long[] timings = {0, 30, 40, 30, 40, 30};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            Vibrator available = vibrator.hasVibrator() ? vibrator : null;
                            if (available != null) {
                                try {
                                    // Repeat index -1 plays the waveform once instead of looping.
                                    available.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e) {
                                    // A vibration error is caught and dropped, so the text below
                                    // is still stored.
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                    // The text is stored after the vibration request, even when no vibration
                    // played.
                    this.actionResultText.setValue(this.text);
                }
                return Unit.INSTANCE;
            // Variants 2 and 3 behave identically: a non-null result vibrates and stores text,
            // while null vibrates with the other pattern and leaves the state untouched.
            case 2:
                if (obj != null) {
                    long[] timings = {0, 30, 40, 30, 40, 30};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            Vibrator available = vibrator.hasVibrator() ? vibrator : null;
                            if (available != null) {
                                try {
                                    available.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e) {
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                    this.actionResultText.setValue(this.text);
                } else {
                    // Two pulses for a missing result: 12 ms at 120, 40 ms off, then 22 ms at 200,
                    // for 74 ms in all.
                    long[] timings = {0, 12, 40, 22};
                    int[] amplitudes = {0, 120, 0, 200};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            Vibrator available = vibrator.hasVibrator() ? vibrator : null;
                            if (available != null) {
                                try {
                                    available.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e) {
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                if (obj != null) {
                    long[] timings = {0, 30, 40, 30, 40, 30};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            Vibrator available = vibrator.hasVibrator() ? vibrator : null;
                            if (available != null) {
                                try {
                                    available.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e) {
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                    this.actionResultText.setValue(this.text);
                } else {
                    long[] timings = {0, 12, 40, 22};
                    int[] amplitudes = {0, 120, 0, 200};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            Vibrator available = vibrator.hasVibrator() ? vibrator : null;
                            if (available != null) {
                                try {
                                    available.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e) {
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 4:
                MutableState state = this.actionResultText;
                // obj must be a non-null Boolean; true stores text and false clears the state to
                // null, with no vibration.
                if (((Boolean) obj).booleanValue()) {
                    value = this.text;
                } else {
                    value = null;
                }
                state.setValue(value);
                return Unit.INSTANCE;
            // Any variant other than 0 to 4 reaches here; unlike 2 and 3, it also clears the state
            // to null when the result is missing.
            default:
                if (obj == null) {
                    long[] timings = {0, 12, 40, 22};
                    int[] amplitudes = {0, 120, 0, 200};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            Vibrator available = vibrator.hasVibrator() ? vibrator : null;
                            if (available != null) {
                                try {
                                    available.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e) {
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                    // Clearing after the missing-result pattern keeps an earlier text from
                    // remaining in the state.
                    this.actionResultText.setValue(null);
                } else {
                    long[] timings = {0, 30, 40, 30, 40, 30};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            Vibrator available = vibrator.hasVibrator() ? vibrator : null;
                            if (available != null) {
                                try {
                                    available.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e) {
                                    ResultKt.createFailure(e);
                                }
                            }
                        }
                    }
                    this.actionResultText.setValue(this.text);
                }
                return Unit.INSTANCE;
        }
    }
}
