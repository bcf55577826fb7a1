/*
 * Wraps one central-side GATT connection to a peer device as a FrameQueue named "p:" plus the
 * device address. The link starts at the default 23-byte MTU with no GATT handle or
 * characteristic; it can write frames only once both are set, and mtuPayloadSize follows the
 * current MTU. LinkCheckTask reads characteristic, mtu and released to judge how far setup got and
 * whether the link is still live.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import buffer.FragmentBuffer;
import compat.GattNotifier;
import text.Strings;

public final class PeerLink extends FrameQueue {
    public final BluetoothDevice device;
    public final long createdAt;
    /**
     * Set once setup reaches subscription; writeFrame refuses to send while it or gatt is null.
     */
    public BluetoothGattCharacteristic characteristic;
    public BluetoothGatt gatt;
    public final FragmentBuffer queue2;
    public boolean released;
    public long lastActivity;
    /**
     * Starts at 23, the BLE default; LinkCheckTask reads any larger value as having moved on to
     * service discovery.
     */
    public int mtu;
    public final MeshManager manager;

    public PeerLink(MeshManager meshManager, BluetoothDevice bluetoothDevice) {
        super(meshManager, Strings.concat("p:", bluetoothDevice.getAddress()));
        this.manager = meshManager;
        this.device = bluetoothDevice;
        this.mtu = 23;
        // Wall-clock milliseconds at construction.
        this.createdAt = System.currentTimeMillis();
        this.queue2 = new FragmentBuffer();
    }

    @Override
    public final void flush() {
        MeshManager meshManager = this.manager;
        // Writes nothing itself: it posts a kind 1 LinkCheckTask, which disconnects this link only
        // if it is still the one registered for its address.
        meshManager.handler.post(new LinkCheckTask(meshManager, this, 1));
    }

    // ATT payload is the MTU minus the 3-byte header, kept between 20 and 512
    @Override
    public final int mtuPayloadSize() {
        int i = this.mtu;
        // mtu minus the 3-byte ATT header, clamped to 20..512: 23 gives 20, 247 gives 244, 600
        // gives 512, and 0 or a negative value gives 20.
        return Math.min(512, i > 0 ? Math.max(20, i - 3) : Math.max(20, 20));
    }

    @Override
    public final boolean writeFrame(byte[] bArr) {
        BluetoothGatt bluetoothGatt = this.gatt;
        if (bluetoothGatt == null) {
            return false;
        }
        BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
        if (bluetoothGattCharacteristic == null) {
            return false;
        }
        // API 33 and later go through the helper that returns a status code, with 0 counting as
        // success; older releases use the setValue and writeCharacteristic pair.
        if (Build.VERSION.SDK_INT >= 33) {
            return GattNotifier.writeCharacteristic(bluetoothGatt, bluetoothGattCharacteristic, bArr) == 0;
        }
        // Write type 1 is write without response.
        bluetoothGattCharacteristic.setWriteType(1);
        bluetoothGattCharacteristic.setValue(bArr);
        return bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
    }
}
