/*
 * Receives Android BLE scan callbacks and posts each batch, single result or failure code to the
 * MeshManager's handler as a task. The results are then processed on that handler's thread rather
 * than in the callback.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import handlers.DrainRunnable;
import app.mesh.task.MeshTask;

import java.util.List;

public final class BleScanCallback extends ScanCallback {
    public final MeshManager scanner;

    public BleScanCallback(MeshManager meshManager) {
        this.scanner = meshManager;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onBatchScanResults(List list) {
        X3.j_2.f("results", list);
        MeshManager meshManager = this.scanner;
        // Batch results and single results go to different task constructors, tagged 24 and 23.
        // The batch passes the whole list, so its size is handled by the task.
        meshManager.handler.post(new MeshTask(list, 24, meshManager));
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int i) {
        Log.w("MeshBle", "scan failed " + i);
        MeshManager meshManager = this.scanner;
        // The failure code and this callback both go to the drain task, which can act on this
        // scanner.
        meshManager.handler.post(new DrainRunnable(i, meshManager, this));
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int i, ScanResult scanResult) {
        X3.j_2.f("result", scanResult);
        MeshManager meshManager = this.scanner;
        meshManager.handler.post(new MeshTask(meshManager, 23, scanResult));
    }
}
