/*
 * Runs one of two actions over a string and a callback, chosen by kind. Kind 0 hands both to
 * GroupSyncManager.launch. Every other kind gives a brief vibration when enabled, then passes the
 * string to MeshRuntime.block and calls the callback.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import app.group.GroupSyncManager;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.ui.blake.GroupActionFunction;

public final class VibrateAndSyncAction implements W3.a_2 {
    public final int kind;

    public VibrateAndSyncAction(String data, functions.ActionCallback actionFunction, int kind) {
        this.kind = kind;
        this.data = data;
        this.action = actionFunction;
    }
    public final functions.ActionCallback action;
    public final String data;

    @Override
    public final Object a() {
        return run();
    }

    @Override // functions.ActionCallback
    public final Object run() {
        lang.Unit unit = lang.Unit.INSTANCE;
        functions.ActionCallback actionFunction = this.action;
        String str = this.data;
        switch (this.kind) {
            case 0:
                GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                GroupSyncManager.launch(new SemanticsAction((W3.a_2) actionFunction, 0), new GroupActionFunction(str, 22));
                return unit;
            default:
                // Vibration is skipped when disabled, when no vibrator is available, or when the
                // device reports no vibrator hardware.
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // This is a 14 ms one-shot. The amplitude is clamped to 1..255,
                                // the range VibrationEffect accepts, so 90 passes unchanged.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, ranges.Ranges.coerceIn(90, 1, 255)));
                            } catch (Throwable error) {
                                // A failure here is caught, so the block and the callback below
                                // still run.
                                a.a_2.q(error);
                            }
                        }
                    }
                }
                MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                MeshRuntime.block(str);
                actionFunction.run();
                return unit;
        }
    }
}
