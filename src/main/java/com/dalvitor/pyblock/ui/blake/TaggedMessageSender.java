/*
 * After an optional haptic tick, sends a p1.f_2 built from the text to the sink, stores the tag in
 * the shared state and launches a job in the scope. kind picks the job:
 * ClearMatchingTextAfterDelay for 0, ClearTextIfMatches otherwise. Both jobs receive the tag and
 * the same state holder.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;


public final class TaggedMessageSender implements W3.e {
    public final int kind;
    public final h1.f0_2 sink;
    public final n4.c_2 scope;
    public final v0.U_2 stateSource;

    /**
     * kind is the last argument; only the value 0 selects the first branch.
     */
    public TaggedMessageSender(h1.f0_2 sink, n4.c_2 coroutineScope, v0.U_2 mutableState, int i) {
        this.kind = i;
        this.sink = sink;
        this.scope = coroutineScope;
        this.stateSource = mutableState;
    }

    @Override
    public final Object f(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                String str = (String) object;
                String str2 = (String) object2;
                X3.j_2.f("tag", str);
                X3.j_2.f("text", str2);
                // short haptic tick, skipped when disabled or no vibrator is present
                if (CoreUtils.enabled) {
                    // Reads the shared CoreUtils.vibrator; a device that reports no vibrator
                    // hardware is handled like a null one.
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // A 14 ms one-shot vibration; the amplitude from I4.d_2.y(90, 1,
                                // 255) must fall within Android's range of 1 to 255.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                // A vibrator failure is passed to a.a_2.q and swallowed, so the
                                // text is still sent.
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                ((h1.g_2) this.sink).b(new p1.f_2(6, str2, null));
                // The tag is written before the launch, so the state already holds this tag when
                // the job starts.
                this.stateSource.setValue(str);
                i4.A_2.v(this.scope, null, null, new ClearMatchingTextAfterDelay(str, this.stateSource, null), 3);
                return I3.B_2.a;
            default:
                String str3 = (String) object;
                String str4 = (String) object2;
                X3.j_2.f("tag", str3);
                X3.j_2.f("text", str4);
                // short haptic tick, skipped when disabled or no vibrator is present
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                ((h1.g_2) this.sink).b(new p1.f_2(6, str4, null));
                // The same steps as kind 0; only the launched job differs.
                this.stateSource.setValue(str3);
                i4.A_2.v(this.scope, null, null, new ClearTextIfMatches(str3, this.stateSource, null), 3);
                return I3.B_2.a;
        }
    }
}
