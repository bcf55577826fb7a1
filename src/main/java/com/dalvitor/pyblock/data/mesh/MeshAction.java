/*
 * Runs one small mesh-runtime action chosen by the phase given to the constructor. Each phase
 * reads a shared static on MeshRuntime (the router, the link manager or the runtime's flags) and
 * does nothing when that object is null, so running an action before the mesh exists or after it
 * is gone has no effect.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.List;
import java.util.Set;

public final class MeshAction implements Runnable {

    /**
     * Selects the branch in run(): 0 and 1 reprobe, 2 and 3 set the screen on and off, 4 is the
     * background check, 5 sends sync data, and any other value ends a scan.
     */
    public final int phase;

    public MeshAction(int i) {
        this.phase = i;
    }

    @Override
    public final void run() {
        switch (this.phase) {
            case 0:
                MeshRouter2 meshRouter2 = MeshRuntime.meshNode;
                if (meshRouter2 != null) {
                    meshRouter2.reprobeAll();
                    return;
                }
                return;
            case 1:
                MeshRouter2 meshRouter22 = MeshRuntime.meshNode;
                if (meshRouter22 != null) {
                    meshRouter22.reprobeAll();
                    return;
                }
                return;
            case 2:
                MeshManager meshManager = MeshRuntime.link;
                if (meshManager != null) {
                    meshManager.setScreenOn(true);
                    return;
                }
                return;
            case 3:
                MeshManager meshManager2 = MeshRuntime.link;
                if (meshManager2 != null) {
                    meshManager2.setScreenOn(false);
                    return;
                }
                return;
            case 4:
                // The pending task reference is cleared before anything else, so the runtime stops
                // pointing at this action once it runs.
                MeshRuntime.pendingTask = null;
                // BLE is reported OFF unless background mode is on, not paused and the foreground
                // service is running; only when all three hold is the link told the screen is off.
                if (!((Boolean) MeshRuntime.mutableBackground.getValue()).booleanValue() || ((Boolean) MeshRuntime.mutableBackgroundPaused.getValue()).booleanValue() || !((Boolean) MeshForegroundService.runningFlow.getValue()).booleanValue()) {
                    MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                    MeshRuntime.setBleState(BluetoothStatus.OFF);
                    return;
                }
                MeshManager meshManager3 = MeshRuntime.link;
                if (meshManager3 != null) {
                    meshManager3.setScreenOn(false);
                    return;
                }
                return;
            case 5:
                MeshRouter2 meshRouter23 = MeshRuntime.meshNode;
                // Sync data goes out only from a router that is both started and enabled, and only
                // when the supplier yields a non-null byte array.
                if (meshRouter23 != null && meshRouter23.started && meshRouter23.enabled) {
                    MeshActionRunner meshActionRunner = meshRouter23.syncSupplier;
                    if (meshActionRunner != null) {
                        byte[] bArr = (byte[]) meshActionRunner.a();
                        if (bArr != null) {
                            Set<String> keySet = meshRouter23.peers.keySet();
                            for (String str : (List<String>) J3.m_2.d1((Iterable) keySet)) {
                                // Each peer gets its own encrypted send; peers without an
                                // established session or marked excluded are skipped.
                                if (meshRouter23.sessions.isEstablished(str) && !meshRouter23.isExcluded(str)) {
                                    meshRouter23.encryptAndSend(bArr, str);
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any phase outside 0 to 5 marks scanning as finished and then notifies that the
                // peer set changed.
                MeshRuntime meshRuntime2 = MeshRuntime.INSTANCE;
                MeshRuntime.mutableScanning.setValue(false);
                MeshRuntime.onPeersChanged();
                return;
        }
    }
}
