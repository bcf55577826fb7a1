/*
 * Reacts to a connection-state change on the GATT server. It logs the state and status, and notes
 * whether the address is one of our central links. On disconnect it forgets the address in
 * blockedAddresses and serverLinks. On an inbound connect that isn't our own central link and has
 * no ready queue yet, it records the address with a timestamp. If the cap is reached it cancels
 * the connection instead.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import app.graphics.Logger;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import logging.Log2;

public final class GattServerStateTask implements Runnable {
    public final int $status;
    public final int $newState;
    public final BluetoothDevice device;
    public final MeshManager mesh;

    public GattServerStateTask(BluetoothDevice bluetoothDevice, MeshManager meshManager, int i, int i2, GattServerCallback gattServerCallback) {
        this.device = bluetoothDevice;
        this.mesh = meshManager;
        this.$newState = i;
        this.$status = i2;
    }

    @Override
    public final void run() {
        BluetoothDevice bluetoothDevice = this.device;
        String address = bluetoothDevice.getAddress();
        MeshManager meshManager = this.mesh;
        // Checked before any state handling, so connections we opened as central are never counted
        // or cancelled here.
        boolean containsKey = meshManager.centralLinks.containsKey(address);
        Logger log2 = Log2.INSTANCE;
        StringBuilder sb = new StringBuilder("server: ");
        Object obj = "?";
        if (address != null) {
            obj = f4.k_2.X0(8, f4.r_2.i0(address, ":", ""));
        }
        sb.append(obj);
        sb.append(" ");
        sb.append(MeshManager.stateName(meshManager, this.$newState));
        sb.append(" status ");
        sb.append(this.$status);
        sb.append(containsKey ? " (our central link)" : "");
        log2.log(sb.toString(), "sstate " + (address != null ? f4.k_2.X0(8, f4.r_2.i0(address, ":", "")) : "?"));
        HashMap hashMap = meshManager.blockedAddresses;
        int i = this.$newState;
        // Android's BluetoothProfile uses 0 for STATE_DISCONNECTED and 2 for STATE_CONNECTED.
        if (i == 0) {
            hashMap.remove(address);
            // A null address throws here before removeServerLink, although the map removal above
            // has already run.
            Intrinsics.checkNotNull(address);
            meshManager.removeServerLink(address);
        } else if (i == 2 && !containsKey) {
            HashMap hashMap2 = meshManager.serverLinks;
            GattPeerQueue gattPeerQueue = (GattPeerQueue) hashMap2.get(address);
            // A peer whose queue is already ready is left as it is and isn't counted again.
            if (gattPeerQueue == null || !gattPeerQueue.ready) {
                // Inbound server links are capped together with ready queued peers.
                int size = 0;
                if (!hashMap2.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap2.entrySet()) {
                        if (((GattPeerQueue) entry.getValue()).ready) {
                            size++;
                        }
                    }
                }
                // The timestamped addresses and the ready queues share one limit of 16. For
                // example, 10 recorded addresses plus 6 ready queues gives 16, which isn't below
                // 16, so the connection is cancelled.
                if (hashMap.size() + size < 16) {
                    hashMap.put(address, Long.valueOf(System.currentTimeMillis()));
                    return;
                }
                // A failure to cancel is passed to the handler and doesn't reach the caller.
                try {
                    BluetoothGattServer bluetoothGattServer = meshManager.gattServer;
                    if (bluetoothGattServer != null) {
                        bluetoothGattServer.cancelConnection(bluetoothDevice);
                    }
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
            }
        }
    }
}
