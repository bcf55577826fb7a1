package com.dalvitor.pyblock.data.mesh;

import android.content.Context;

/**
 * Brings the mesh's foreground service in line with the settings just read at start
 * (MainActivity's mesh setup): a service still running from before (restarted by the system)
 * while the mesh is off, background mode is off or a space is open is stopped. Starting it stays
 * with MeshRuntime.start, which does so when the radio comes up with background mode on.
 */
public final class ForegroundServiceSync {
    private ForegroundServiceSync() {
    }

    public static void apply(Context context) {
        boolean wanted = MeshRuntime.enabled && (Boolean) MeshRuntime.mutableBackground.getValue()
                && !app.canary.SpaceRegistry.isOpen();
        boolean running = MeshForegroundService.running || (Boolean) MeshForegroundService.runningFlow.getValue();
        if (!wanted && running) {
            MeshCodec3.stopMeshService(context.getApplicationContext());
        }
    }
}
