/*
 * Receives the outcome of a Bluetooth LE advertising start request for the mesh and reports it
 * through Log2.logger, also writing an Android warning for most failures.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.util.Log;
import app.graphics.Logger;
import meshlog.Log2;

public final class AdvertiseListener extends AdvertiseCallback {
    public final MeshManager manager;

    public AdvertiseListener(MeshManager meshManager) {
        this.manager = meshManager;
    }

    @Override
    public final void onStartFailure(int errorCode) {
        Logger logger = Log2.logger;
        // Maps Android's advertise error codes 1 to 5 to short reasons; any other code reads as
        // "?".
        String reason = errorCode != 1 ? errorCode != 2 ? errorCode != 3 ? errorCode != 4 ? errorCode != 5 ? "?" : "unsupported" : "internal error" : "already started" : "too many advertisers" : "data too large";
        logger.log("advertise: failed code " + errorCode + " (" + reason + ")", null);
        // Code 3 means advertising is already running, so it gets no Android warning.
        if (errorCode != 3) {
            Log.w("MeshBle", "advertise failed " + errorCode);
        }
    }

    @Override
    public final void onStartSuccess(AdvertiseSettings advertiseSettings) {
        // Settings may be null, in which case the message shows null for connectable.
        Log2.logger.log("advertise: started (connectable " + (advertiseSettings != null ? Boolean.valueOf(advertiseSettings.isConnectable()) : null) + ")", null);
    }
}
