/*
 * Sends mesh frames to one connected BLE central by notifying it through the host's GATT server
 * characteristic. The queue id is "c:" followed by the device address. Frame size follows the
 * negotiated MTU, clamped between 20 and 512 bytes. A write reports false when the server or
 * characteristic is absent or the notification is not accepted, and FrameQueue then treats that as
 * a busy stack and retries.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.os.Build;

import gatt.GattNotifier;
import strings.Strings;
import app.mesh.task.MeshTask;

public final class GattPeerQueue extends FrameQueue {
    public final BluetoothDevice device;
    public final MeshManager host;
    /**
     * Negotiated ATT MTU. A value of 0 or below means none is known yet.
     */
    public int mtu;
    public boolean ready;
    public long lastSeen;

    public GattPeerQueue(MeshManager host, BluetoothDevice device) {
        super(host, Strings.concat("c:", device.getAddress()));
        this.host = host;
        this.device = device;
    }

    @Override
    public final int mtuPayloadSize() {
        // The 3 subtracted bytes are the ATT notification header, and 182 is used when no MTU is
        // known. For example, MTU 247 gives 244, MTU 23 gives 20, MTU 600 gives 512, and MTU 0
        // gives 182.
        int negotiated = this.mtu > 0 ? this.mtu - 3 : 182;
        return Math.min(512, Math.max(20, negotiated));
    }

    @Override
    public final boolean writeFrame(byte[] frame) {
        BluetoothGattServer server = this.host.gattServer;
        if (server == null) return false;
        BluetoothGattCharacteristic characteristic = this.host.serverCharacteristic;
        if (characteristic == null) return false;
        // From API 33 the notification status code is checked and 0 counts as success. Older
        // versions use the deprecated setValue and boolean notify pair.
        if (Build.VERSION.SDK_INT >= 33) {
            return GattNotifier.notifyCharacteristic(
                    server,
                    this.device,
                    characteristic,
                    frame)
                    == 0;
        }
        characteristic.setValue(frame);
        // The false argument requests a notification rather than an indication, so the central
        // sends no confirmation.
        return server.notifyCharacteristicChanged(this.device, characteristic, false);
    }

    @Override
    public final void flush() {
        // Flushing is handed to the host as a MeshTask with code 22 on its handler, carrying this
        // queue.
        this.host.handler.post(new MeshTask(this.host, 22, this));
    }
}
