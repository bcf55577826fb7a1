/*
 * Runs one of two button actions, chosen by which constructor was used. The (Context, callback,
 * state) constructor sets variant 0. Here onDone supplies the text, which is copied to the system
 * clipboard under the label diagnostics, followed by a short vibration, and then copiedState is
 * set true. The (callback, state, Context) constructor sets variant 1. It resets copiedState to
 * false, starts a BackgroundTask with argument 5 on a new thread, and then notifies onDone.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.canary.BackgroundTask;
import androidx.compose.material3.CoreUtils;

public final class CopyDiagnosticsAction implements W3.a_2 {
    public final int variant;
    public final W3.a_2 onDone;
    public final v0.U_2 copiedState;
    public final Context appContext;

    public CopyDiagnosticsAction(Context context, W3.a_2 actionCallback, v0.U_2 mutableState) {
        this.variant = 0;
        this.appContext = context;
        this.onDone = actionCallback;
        this.copiedState = mutableState;
    }

    public CopyDiagnosticsAction(W3.a_2 actionCallback, v0.U_2 mutableState, Context context) {
        this.variant = 1;
        this.onDone = actionCallback;
        this.copiedState = mutableState;
        this.appContext = context;
    }

    @Override
    public final Object a() {
        Vibrator vibrator;
        switch (this.variant) {
            case 0:
                W3.a_2 actionCallback = this.onDone;
                Object systemService = this.appContext.getSystemService("clipboard");
                // If getSystemService returns null or another type, the copy, the vibration and
                // the copiedState change are all skipped.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    try {
                        // If onDone or setPrimaryClip throws, the error is handed to a.a_2.q, and
                        // the vibration and copiedState update still run afterwards.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(
                                "diagnostics",
                                (CharSequence) actionCallback.a())
                        );
                    } catch (Throwable exm) {
                        a.a_2.q(exm);
                    }
                    // Short haptic tick to confirm the copy
                    if (CoreUtils.enabled && (vibrator = CoreUtils.vibrator) != null) {
                        // A vibrator that reports no hardware is treated as absent, so nothing
                        // vibrates.
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // The pulse lasts 14 milliseconds; its amplitude is the result of
                                // I4.d_2.y(90, 1, 255).
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable exm) {
                                a.a_2.q(exm);
                            }
                        }
                    }
                    // This is reached whenever a clipboard manager exists, even if the copy threw,
                    // so copiedState can be true without a clip set.
                    this.copiedState.setValue(Boolean.TRUE);
                }
                return I3.B_2.a;
            default:
                this.copiedState.setValue(Boolean.FALSE);
                // The task runs on a plain new thread, so onDone is called right after start,
                // without waiting for the task to finish.
                new Thread(new BackgroundTask(this.appContext, 5)).start();
                this.onDone.a();
                return I3.B_2.a;
        }
    }


}
