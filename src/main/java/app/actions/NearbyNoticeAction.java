/*
 * Toggles whether a fingerprint is in the nearby-notice set. Kind 0 hands the toggle to
 * GroupSyncManager.runOnScheduler, passing !enabled to a MultiActionLambda with code 10. Any other
 * kind may give a short vibration first. It then lowercases the fingerprint and updates
 * MeshRuntime.mutableWatched with J3.H_2.e0 when enabled is true, or J3.H_2.h0 when it is false.
 * Finally it saves the resulting set to shared preferences.
 */
package app.actions;

import androidx.compose.material3.CoreUtils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.zaldanix.FieldSelector;
import app.group.GroupSyncManager;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.ui.blake.MultiActionLambda;


import java.util.Locale;
import java.util.Set;

public final class NearbyNoticeAction implements W3.a_2 {
    public final int kind;

    public final String fingerprint;

    public final boolean enabled;

    /**
     * enabled holds the current setting: kind 0 passes its negation, and the other kinds use it to
     * choose the set operation.
     */
    public NearbyNoticeAction(boolean enabled, int i, String str) {
        this.kind = i;
        this.fingerprint = str;
        this.enabled = enabled;
    }

    @Override
    public final Object a() {
        I3.B_2 unit = I3.B_2.a;
        boolean enabled = this.enabled;
        String fingerprint = this.fingerprint;
        switch (this.kind) {
            case 0:
                GroupSyncManager manager = GroupSyncManager.INSTANCE;
                GroupSyncManager.runOnScheduler(new FieldSelector(11), new MultiActionLambda(fingerprint, 10, Boolean.valueOf(!enabled)));
                return unit;
            default:
                // Short haptic tick when haptics are on and the device can vibrate.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        // A vibrator that reports no hardware is handled like a missing one, and
                        // the pulse is skipped.
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // Android accepts only 1 to 255 or its default constant as a
                                // one-shot amplitude; the value here comes from I4.d_2.y(90, 1,
                                // 255).
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                // A failed vibration goes to a.a_2.q and does not stop the set
                                // update below.
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                MeshRuntime runtime = MeshRuntime.INSTANCE;
                X3.j_2.f("fingerprint", fingerprint);
                // Locale.ROOT makes lowercasing the same on every device locale, so "AB12" and
                // "ab12" update the same entry.
                String lower = fingerprint.toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lower);
                l4.W_2 watched = MeshRuntime.mutableWatched;
                Object current;
                Set set;
                // Retry until the updated set is stored without a concurrent change.
                do {
                    Object value;
                    current = value = watched.getValue();
                    set = (Set) value;
                } while (!watched.i(current, !enabled ? J3.H_2.h0(set, lower) : J3.H_2.e0(set, lower)));
                Context ctx = MeshRuntime.appCtx;
                // With no app context the change stays in memory only and is not persisted.
                if (ctx != null) {
                    // Stores the value read back after the loop, not the set built inside it;
                    // apply() writes asynchronously.
                    ctx.getSharedPreferences("pyblock_mesh", 0).edit()
                            .putStringSet("nearby_notice", (Set) watched.getValue())
                            .apply();
                }
                return unit;
        }
    }
}
