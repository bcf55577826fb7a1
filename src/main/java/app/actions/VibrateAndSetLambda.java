/*
 * Click callbacks for a group link row. After a haptic tick, mode 0 stores the row's link in the
 * shared state and any other mode stores the row itself, so readers of the state must expect the
 * type that matches the mode used. The tick helper has the same body as the one in
 * VibrateAndSetBooleanLambda.
 */
package app.actions;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;

import app.group.GroupLinkRow;

public final class VibrateAndSetLambda implements W3.a_2 {
    public final int mode;
    public final GroupLinkRow source;
    public final v0.U_2 state;

    public VibrateAndSetLambda(GroupLinkRow source, v0.U_2 state, int mode) {
        this.mode = mode;
        this.source = source;
        this.state = state;
    }

    @Override
    public Object a() {
        switch (this.mode) {
            case 0:
                triggerTactileClick();
                this.state.setValue(this.source.link);
                return I3.B_2.a;
            default:
                triggerTactileClick();
                this.state.setValue(this.source);
                return I3.B_2.a;
        }
    }

    // Short haptic tick when haptics are on and the device has a vibrator; failures are swallowed.
    private static void triggerTactileClick() {
        if (CoreUtils.enabled) {
            Vibrator vibrator = CoreUtils.vibrator;
            if (vibrator != null && vibrator.hasVibrator()) {
                try {
                    // A 14 ms one-shot; errors from building or playing it are caught below, so
                    // the state write that follows still runs.
                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
            }
        }
    }
}
