/*
 * Click action with two variants chosen by constructor; both work on two v0.U_2 states, a context
 * and a d.h_2 launcher. Variant 0 gives a haptic tick and clears grantedState. On API 33 or later
 * it then asks for POST_NOTIFICATIONS through the launcher when the check result is nonzero;
 * otherwise it enables mesh background mode and sets loadingState to true. Variant 1 does nothing
 * while SpaceRegistry is running. Otherwise it sets grantedState to true when MeshRuntime reports
 * missing permissions, or passes context, loadingState and launcher to
 * MeshScreens.requestBluetooth.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import app.canary.SpaceRegistry;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;

public final class PermissionRequestAction implements W3.a_2 {

    public final int variant;
    public final Context context;
    public final v0.U_2 grantedState;
    public final v0.U_2 loadingState;
    public final d.h_2 permissionLauncher;

    /**
     * Variant 1 constructor. Its argument order differs from the variant 0 constructor below,
     * though both fill the same fields.
     */
    public PermissionRequestAction(Context context, v0.U_2 mutableState, v0.U_2 otherState, d.h_2 launcher) {
        this.variant = 1;
        this.context = context;
        this.grantedState = mutableState;
        this.loadingState = otherState;
        this.permissionLauncher = launcher;
    }

    @Override
    public final Object a() {
        I3.B_2 unit = I3.B_2.a;
        Object launcher = this.permissionLauncher;
        Object loading = this.loadingState;
        Object granted = this.grantedState;
        Object ctx = this.context;
        switch (this.variant) {
            case 0:
                boolean enabled = CoreUtils.enabled;
                Vibrator vibrator = CoreUtils.vibrator;
                // Vibration needs both the enabled flag and a non-null vibrator, and it is skipped
                // when the device reports no vibrator.
                if (enabled && vibrator != null) {
                    if (!vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        try {
                            int amplitude = I4.d_2.y(90, 1, 255);
                            VibrationEffect vibrationEffectCreateOneShot =
                                    VibrationEffect.createOneShot(14L, amplitude);
                            vibrator.vibrate(vibrationEffectCreateOneShot);
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                    }
                }
                ((v0.U_2) granted).setValue(Boolean.FALSE);
                // Below API 33 no check is made, and the code goes straight to enabling background
                // mode.
                if (Build.VERSION.SDK_INT >= 33) {
                    int permissionResult = I4.d_2.o((Context) ctx, "android.permission.POST_NOTIFICATIONS");
                    if (permissionResult != 0) {
                        ((d.h_2) launcher).f0(
                                "android.permission.POST_NOTIFICATIONS");
                        // Returning here skips the background enable and leaves loadingState
                        // unchanged.
                        return unit;
                    }
                }
                MeshRuntime.setBackgroundEnabled((Context) ctx, true);
                ((v0.U_2) loading).setValue(Boolean.TRUE);
                return unit;
            default:
                if (!SpaceRegistry.isRunning()) {
                    boolean hasPermissions =
                            MeshRuntime.hasPermissions((Context) ctx);
                    if (!hasPermissions) {
                        ((v0.U_2) granted).setValue(Boolean.TRUE);
                    } else {
                        MeshScreens.requestBluetooth(
                                (Context) ctx,
                                (v0.U_2) loading,
                                (d.h_2) launcher);
                    }
                }
                return unit;
        }
    }

    public PermissionRequestAction(v0.U_2 mutableState, Context context, d.h_2 launcher, v0.U_2 otherState) {
        this.variant = 0;
        this.grantedState = mutableState;
        this.context = context;
        this.permissionLauncher = launcher;
        this.loadingState = otherState;
    }
}
