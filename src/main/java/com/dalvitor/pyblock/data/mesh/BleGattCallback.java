/*
 * Receives Bluetooth GATT events for one peer link and posts a task for each to the owner's
 * handler, so the work runs on that handler's thread rather than inside the Bluetooth callback.
 * Every task carries the MeshManager owner and the PeerLink delegate given at construction, plus
 * the event's status or payload. Notification bytes are copied before posting, and an RSSI reading
 * is forwarded only when the read succeeded.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import callbacks.CallbackTask;
import java.util.Arrays;
import queue.DrainRunnable;

public final class BleGattCallback extends BluetoothGattCallback {
    public final MeshManager owner;
    public final PeerLink delegate;

    public BleGattCallback(MeshManager owner, PeerLink delegate) {
        super();
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        // The copy detaches the queued task from the array the stack passed in, so the bytes
        // cannot change before the handler runs the task.
        byte[] copy = Arrays.copyOf(value, value.length);
        this.owner.handler.post(new CharacteristicValueTask(this.owner, this.delegate, copy, 1));
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value;
        // From API 33 notifications arrive through the three-argument overload with the value
        // passed directly, so this deprecated path returns early and each notification is handled
        // once.
        if(Build.VERSION.SDK_INT >= 33) {
            return;
        }
        else {
            // Older platforms expose the value only through the characteristic, where it can be
            // null; a null value posts nothing.
            value = characteristic.getValue();
            if(value != null){
                byte[] copy = Arrays.copyOf(value, value.length);
                this.owner.handler.post(new CharacteristicValueTask(this.owner, this.delegate, copy, 0));
            }
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        this.owner.handler.post(new DrainRunnable(status, this.delegate));
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        this.owner.handler.post(new GattEventTask(this.delegate, this.owner, newState, status, this, gatt));
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        this.owner.handler.post(new GattCallbackTask(descriptor, this.owner, this.delegate, status));
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        this.owner.handler.post(new GattEventTask(this.owner, this.delegate, mtu, status, gatt));
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // Status 0 is BluetoothGatt.GATT_SUCCESS, so failed reads are dropped without posting a
        // task.
        if (status == 0) {
            this.owner.handler.post(new CallbackTask(this.owner, this.delegate, rssi, 2));
        }
    }

    @Override
    public final void onServiceChanged(BluetoothGatt gatt) {
        this.owner.handler.post(new LinkCheckTask(this.owner, this.delegate, 2));
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        this.owner.handler.post(new GattCallbackTask(this.owner, this.delegate, gatt, status));
    }
}
