/*
 * Drives a single state holder from one class. The kind fixed at construction decides whether
 * invoke sets the holder to true, false or null, flips its Boolean, or flips it and applies the
 * result to NeutrinoManager. Several kinds play a 14 ms haptic tick before the state change,
 * guarded by the same CoreUtils checks each time. The one-argument constructor produces kind 27.
 * a() forwards to invoke, and invoke returns Unit.INSTANCE for every kind.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;
import com.dalvitor.pyblock.data.chain.NeutrinoManager;
import androidx.compose.material3.CoreUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements only W3.a_2, unlike the Function0 classes beside it, so both invoke and a() override
 * members of that type.
 */
public final class ToggleAction2 implements W3.a_2 {

    /**
     * Kinds group as follows. Flip with haptic: 0 and 28. Plain flip: 15. Flip plus
     * NeutrinoManager: 27. True: 1, 7, 9, 14, 16, 17 and 24. True with haptic: 4, 19 and every
     * value above 28 or below 0. False: 2, 3, 5, 6, 8, 10, 11, 13, 18 and 20 to 23. Null: 12, 25
     * and 26.
     */
    public final int kind;
    /**
     * Must hold a Boolean for the flipping kinds, because a null there throws on unboxing.
     */
    public final v0.U_2 valueState;

    /**
     * Any int is accepted. A value without a case falls to default, which vibrates and sets true.
     */
    public ToggleAction2(int kind, v0.U_2 valueState) {
        this.kind = kind;
        this.valueState = valueState;
    }

    /**
     * Fixes kind to 27, the NeutrinoManager toggle.
     */
    public ToggleAction2(v0.U_2 v) {
        this.kind = 27;
        NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
        this.valueState = v;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                // This haptic block repeats in kinds 0, 4, 19 and 28 and in default. It vibrates
                // only if CoreUtils.enabled is true, a vibrator exists and hasVibrator() returns
                // true.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && !vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        try {
                            // A Throwable from the vibration is passed to a.a_2.q and swallowed,
                            // so the flip below still runs.
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                    }
                }
                v0.U_2 mutableState = valueState;
                // Example: true becomes false and false becomes true, read and written in one
                // expression.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 1:
                Unit unit2 = Unit.INSTANCE;
                valueState.setValue(Boolean.TRUE);
                return unit2;
            case 2:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                Unit unit3 = Unit.INSTANCE;
                if (CoreUtils.enabled) {
                    Vibrator vibrator2 = CoreUtils.vibrator;
                    if (vibrator2 != null && !vibrator2.hasVibrator()) {
                        vibrator2 = null;
                    }
                    if (vibrator2 != null) {
                        try {
                            vibrator2.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable th2) {
                            a.a_2.q(th2);
                        }
                    }
                }
                valueState.setValue(Boolean.TRUE);
                return unit3;
            case 5:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                valueState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                Unit unit4 = Unit.INSTANCE;
                valueState.setValue(Boolean.TRUE);
                return unit4;
            case 10:
                Unit unit5 = Unit.INSTANCE;
                valueState.setValue(Boolean.FALSE);
                return unit5;
            case 11:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                // Clears the holder to null, so code reading it as a Boolean has to allow for
                // null.
                valueState.setValue(null);
                return Unit.INSTANCE;
            case 13:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                valueState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                // The same flip as kind 0, without the haptic tick.
                v0.U_2 mutableState2 = valueState;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 16:
                valueState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                valueState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                Unit unit6 = Unit.INSTANCE;
                if (CoreUtils.enabled) {
                    Vibrator vibrator3 = CoreUtils.vibrator;
                    if (vibrator3 != null && !vibrator3.hasVibrator()) {
                        vibrator3 = null;
                    }
                    if (vibrator3 != null) {
                        try {
                            vibrator3.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable th3) {
                            a.a_2.q(th3);
                        }
                    }
                }
                valueState.setValue(Boolean.TRUE);
                return unit6;
            case 20:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                Unit unit7 = Unit.INSTANCE;
                valueState.setValue(Boolean.TRUE);
                return unit7;
            case 25:
                valueState.setValue(null);
                return Unit.INSTANCE;
            case 26:
                valueState.setValue(null);
                return Unit.INSTANCE;
            case 27:
                NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
                v0.U_2 mutableState3 = valueState;
                // The flip is written first and then read back, so zBooleanValue holds the new
                // value. Example: false becomes true, and if NeutrinoManager.isDirect() returns
                // false, true is saved and the manager restarts.
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                boolean zBooleanValue = ((Boolean) mutableState3.getValue()).booleanValue();
                // Holding the lock on NeutrinoManager.INSTANCE keeps the compare, the preference
                // write and the restart together against other code that locks the same object. If
                // the new value already equals isDirect(), nothing is written or restarted.
                synchronized (neutrinoManager) {
                    if (zBooleanValue != NeutrinoManager.isDirect()) {
                        // apply() updates the in-memory SharedPreferences at once and writes to
                        // disk in the background, so restart() does not wait for the disk write.
                        NeutrinoManager.prefs().edit().putBoolean("pyblockb.neutrino.direct", zBooleanValue).apply();
                        neutrinoManager.restart();
                    }
                }
                return Unit.INSTANCE;
            // Same as kind 0: a haptic tick, then a flip.
            case 28:
                Unit unit8 = Unit.INSTANCE;
                if (CoreUtils.enabled) {
                    Vibrator vibrator4 = CoreUtils.vibrator;
                    if (vibrator4 != null && !vibrator4.hasVibrator()) {
                        vibrator4 = null;
                    }
                    if (vibrator4 != null) {
                        try {
                            vibrator4.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable th4) {
                            a.a_2.q(th4);
                        }
                    }
                }
                v0.U_2 mutableState4 = valueState;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return unit8;
            // Reached by every kind not listed, including negative values. It behaves like kinds 4
            // and 19.
            default:
                Unit unit9 = Unit.INSTANCE;
                if (CoreUtils.enabled) {
                    Vibrator vibrator5 = CoreUtils.vibrator;
                    if (vibrator5 != null && !vibrator5.hasVibrator()) {
                        vibrator5 = null;
                    }
                    if (vibrator5 != null) {
                        try {
                            vibrator5.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable th5) {
                            a.a_2.q(th5);
                        }
                    }
                }
                valueState.setValue(Boolean.TRUE);
                return unit9;
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }
}
