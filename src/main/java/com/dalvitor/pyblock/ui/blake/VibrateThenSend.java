/*
 * Sends the stored text to the sink as a p1.f_2 built with 6 and the text. Kind 0 gives a short
 * haptic tick first, while kind 1 and any other kind send without it.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;


public final class VibrateThenSend implements W3.a_2 {
    public final int kind;
    public final h1.f0_2 sink;
    public final String text;

    public VibrateThenSend(h1.f0_2 sink, String str, int i) {
        this.kind = i;
        this.sink = sink;
        this.text = str;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // short haptic tick, skipped when disabled or no vibrator is present
                if (CoreUtils.enabled) {
                    // No vibration happens when CoreUtils.enabled is false, when the shared
                    // vibrator is null, or when it reports no vibrator hardware.
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                // Any vibrate failure is passed to a.a_2.q and swallowed, so the
                                // send below still happens.
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                ((h1.g_2) this.sink).b(new p1.f_2(6, this.text, null));
                return I3.B_2.a;
            case 1:
                ((h1.g_2) this.sink).b(new p1.f_2(6, this.text, null));
                return I3.B_2.a;
            default:
                ((h1.g_2) this.sink).b(new p1.f_2(6, this.text, null));
                return I3.B_2.a;
        }
    }
}
