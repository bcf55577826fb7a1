/*
 * Action that gives a short haptic tick and then records a coin selection. Mode 0 stores the
 * coin's key in selection, and any other mode stores the coin object itself. The vibration runs
 * only when CoreUtils.enabled is set and a vibrator exists and reports hasVibrator. Its failure
 * cannot block the selection update, because errors are passed to a.a_2.q and dropped.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

public final class VibrateAndSetAction implements W3.a_2 {
    /**
     * 0 selects storing coin.key; every other value stores the whole coin.
     */
    public final int mode;
    public final com.dalvitor.pyblock.data.blake.Coin coin;
    /**
     * State written on every call. Its value type depends on mode, so readers must expect either a
     * key or a Coin.
     */
    public final v0.U_2 selection;

    public VibrateAndSetAction(com.dalvitor.pyblock.data.blake.Coin coin, v0.U_2 selection, int mode) {
        this.mode = mode;
        this.coin = coin;
        this.selection = selection;
    }

    @Override
    public final Object a() {
        switch (mode) {
            case 0:
                {
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (vibrator != null) {
                            // Clearing the reference here makes the null check below skip devices
                            // that report no vibrator.
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    // A single 14 ms pulse whose amplitude comes from I4.d_2.y(90,
                                    // 1, 255).
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    com.dalvitor.pyblock.data.blake.Coin coin = this.coin;
                    // Runs after the vibration attempt, whether or not it vibrated or threw.
                    selection.setValue(coin.key);
                    return I3.B_2.a;
                }
            default:
                {
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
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
                    com.dalvitor.pyblock.data.blake.Coin coin = this.coin;
                    // This branch stores the Coin object itself rather than its key.
                    selection.setValue(coin);
                    return I3.B_2.a;
                }
        }
    }
}
