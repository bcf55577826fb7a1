/*
 * Runs one step of a MeshManager's Bluetooth LE scan cycle, chosen by kind. Kind 0 stops the
 * manager, kind 1 starts a scan once, and kind 2 starts a scan and schedules the manager's refresh
 * task. Any other kind stops the current scan and schedules the cleanup task. Both delays come
 * from the value returned by the manager's observer, multiplied by 1000 into milliseconds. Every
 * kind except 0 does nothing once the manager is no longer running.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

public final class ScanTask implements Runnable {

    public final int kind;
    public final MeshManager owner;

    public ScanTask(MeshManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MeshManager meshManager = this.owner;
                // Only this kind checks for a null owner.
                if (meshManager != null) {
                    meshManager.stop();
                    return;
                }
                return;
            case 1:
                MeshManager meshManager2 = this.owner;
                if (meshManager2.running) {
                    meshManager2.startScan();
                    return;
                }
                return;
            case 2:
                MeshManager meshManager3 = this.owner;
                if (meshManager3.running) {
                    meshManager3.startScan();
                    // The observer's b value is multiplied by 1000, so 30 gives a 30000 ms wait
                    // before refreshTask runs again.
                    long scanDelay = ((Number) ((I3.k_2) meshManager3.observer.invoke()).b).longValue() * 1000;
                    meshManager3.handler.postDelayed(meshManager3.refreshTask, scanDelay);
                    return;
                }
                return;
            default:
                MeshManager meshManager4 = this.owner;
                if (meshManager4.running) {
                    // Any Throwable from the adapter or scanner is passed to a.a_2.q, and the
                    // cleanup below is still scheduled.
                    try {
                        BluetoothAdapter adapter = meshManager4.getAdapter();
                        // A null adapter or scanner skips the stop call without error.
                        if (adapter != null) {
                            BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
                            if (bluetoothLeScanner != null) {
                                bluetoothLeScanner.stopScan(meshManager4.scanCallback);
                            }
                        }
                    } catch (Throwable e) {
                        a.a_2.q(e);
                    }
                    // The pause uses the observer's n value times 1000, so 5 makes cleanupTask
                    // wait 5000 ms.
                    long pauseDelay = ((Number) ((I3.k_2) meshManager4.observer.invoke()).n).longValue() * 1000;
                    meshManager4.handler.postDelayed(meshManager4.cleanupTask, pauseDelay);
                    return;
                }
                return;
        }
    }
}
