package handlers;

import android.bluetooth.le.ScanCallback;
import com.dalvitor.pyblock.data.mesh.MeshManager;
import logging.Log2;

/**
 * A BLE scan failed (BleScanCallback.onScanFailed, on the radio's thread): while the radio runs the
 * scan is started again after 5 s (code 1, already started, needs nothing).
 */
public final class DrainRunnable implements Runnable {
    public final int code;
    public final MeshManager manager;
    public final ScanCallback callback;

    public DrainRunnable(int code, MeshManager manager, ScanCallback callback) {
        this.code = code;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MeshManager m = this.manager;
        Log2.logger.log("scan: failed, code " + this.code, "scan failed");
        if (m.running && this.code != 1) {
            m.handler.postDelayed(() -> {
                if (m.running) {
                    m.startScan();
                }
            }, 5000L);
        }
    }
}
