/*
 * Click callback that asks BlakeTextKt.tryDispatch to act on a target string and plays a
 * triple-pulse vibration only when that call returns false. Kind 0 passes 100000L as the numeric
 * argument and every other kind passes 21000L; the waveform is identical in both branches.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import app.dm.ChatViewModel;
import androidx.compose.material3.CoreUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VibrateAction implements Function0 {

    public final Context context;

    public final ChatViewModel chatViewModel;

    public final String target;

    public final int kind;

    /**
     * The String parameter becomes target and the int becomes kind; kind only chooses the numeric
     * argument given to tryDispatch.
     */
    public VibrateAction(Context context, ChatViewModel chatViewModel, String str, int i) {
        this.kind = i;
        this.context = context;
        this.chatViewModel = chatViewModel;
        this.target = str;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ChatViewModel chatViewModel = this.chatViewModel;
        Context context = this.context;
        String str = this.target;
        switch (kind) {
            case 0:
                // Vibration follows only a false result; a true result returns without any haptic
                // effect.
                if (!BlakeTextKt.tryDispatch(context, chatViewModel, str, 100000L)) {
                    // Timings in ms pair with amplitudes: 0 off, 30 at 220, 40 off, 30 at 220, 40
                    // off, 30 at 220, giving three pulses over 170 ms; repeat index -1 plays it
                    // once.
                    long[] jArr = {0, 30, 40, 30, 40, 30};
                    int[] iArr = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        // A vibrator without hardware is dropped, and any Throwable from vibrate
                        // is passed to a.a_2.q rather than leaving invoke.
                        if (vibrator != null && !vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createWaveform(jArr, iArr, -1));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                return unit;
            default:
                if (!BlakeTextKt.tryDispatch(context, chatViewModel, str, 21000L)) {
                    long[] jArr2 = {0, 30, 40, 30, 40, 30};
                    int[] iArr2 = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator2 = CoreUtils.vibrator;
                        if (vibrator2 != null && !vibrator2.hasVibrator()) {
                            vibrator2 = null;
                        }
                        if (vibrator2 != null) {
                            try {
                                vibrator2.vibrate(VibrationEffect.createWaveform(jArr2, iArr2, -1));
                            } catch (Throwable th2) {
                                a.a_2.q(th2);
                            }
                        }
                    }
                }
                return unit;
        }
    }
}
