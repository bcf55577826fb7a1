/*
 * Click-style callback that starts a mesh status refresh for a rental when one is not already
 * running. It marks the shared running state, converts the interval setting to seconds and
 * launches RefreshMeshStatus in the given scope, handing it the context, rental id, result state
 * and running state.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.mesh.ComposeText;

import java.util.List;

public final class RefreshLauncher implements W3.a_2 {
    public final long rentalId;
    public final n4.c_2 scope;
    public final v0.U_2 running;
    public final v0.U_2 intervalSetting;
    public final Context context;
    public final v0.U_2 resultState;

    public RefreshLauncher(
        long sessionId,
        n4.c_2 coroutineScope,
        v0.U_2 busyState,
        v0.U_2 settleState,
        Context appContext,
        v0.U_2 statusState) {
        this.rentalId = sessionId;
        this.scope = coroutineScope;
        this.running = busyState;
        this.intervalSetting = settleState;
        this.context = appContext;
        this.resultState = statusState;
    }

    @Override
    public final Object a() {
        I3.B_2 unit;
        // A rental id of zero or less, or a refresh already marked as running, makes the call a
        // no-op.
        if (this.rentalId > 0L && !((Boolean)this.running.getValue()).booleanValue()) {
            // Set before launching so a second call made while this one runs is ignored; this
            // method never clears it.
            this.running.setValue(true);
            List v0 = ComposeText.intervalOptions;
            // The interval setting is in minutes, clamped to 1..60.
            long intervalSeconds = 60L * ((long)I4.d_2.y(((Number)this.intervalSetting.getValue()).intValue(), 1, 60));
            p4.e defaultDispatcher = i4.I_2.a;
            i4.A_2.v(this.scope, p4.d_2.A, null, new RefreshMeshStatus(this.context, this.rentalId, intervalSeconds, (androidx.compose.runtime.MutableState) this.resultState, (androidx.compose.runtime.MutableState) this.running, null), 2);
        }
        // The unit value is returned whether or not a refresh was launched.
        unit = I3.B_2.a;
        return unit;
    }
}
