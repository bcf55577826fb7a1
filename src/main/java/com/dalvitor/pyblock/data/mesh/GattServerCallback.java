/*
 * Answers GATT server requests from remote devices for a MeshManager and hands the real work to
 * that manager's handler. Characteristic reads are answered at once with an empty value, and
 * descriptor reads with the device's notification state. Write requests are acknowledged by
 * echoing the value when a response is needed, and a copy of the bytes is then posted for
 * processing; connection, MTU, notification, execute-write and service-added events are posted as
 * well. Every sendResponse runs only while the manager's gatt server is set, and any failure there
 * is caught and passed to a.a_2.q.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;

import callbacks.CallbackTask;
import intrinsics.Intrinsics;
import java.util.Arrays;
import app.dm.TaskRunnable;

public final class GattServerCallback extends BluetoothGattServerCallback {

    /**
     * Shared owner that supplies the gatt server for responses, the handler that queued tasks run
     * on, and the per-address server link table.
     */
    public final MeshManager server;

    public GattServerCallback(MeshManager server) {
        this.server = server;
    }

    @Override
    public final void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        Intrinsics.checkNotNullParameter("device", device);
        Intrinsics.checkNotNullParameter("characteristic", characteristic);
        MeshManager meshManager = this.server;
        try {
            BluetoothGattServer bluetoothGattServer = meshManager.gattServer;
            if (bluetoothGattServer != null) {
                // Status 0 is GATT success; every characteristic read gets an empty value at the
                // requested offset.
                bluetoothGattServer.sendResponse(device, requestId, 0, offset, new byte[0]);
            }
        } catch (Throwable e) {
            a.a_2.q(e);
        }
    }

    @Override
    public final void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        Intrinsics.checkNotNullParameter("device", device);
        Intrinsics.checkNotNullParameter("characteristic", characteristic);
        MeshManager meshManager = this.server;
        // The received value is echoed back with success status only when the client asked for a
        // response.
        if (responseNeeded) {
            try {
                BluetoothGattServer bluetoothGattServer = meshManager.gattServer;
                if (bluetoothGattServer != null) {
                    bluetoothGattServer.sendResponse(device, requestId, 0, offset, value);
                }
            } catch (Throwable e) {
                a.a_2.q(e);
            }
        }
        // A null value posts nothing, though a response may already have been sent above.
        if (value != null) {
            // Copied so the queued task keeps these bytes even if the caller's array changes
            // later.
            byte[] copyOf = Arrays.copyOf(value, value.length);
            Intrinsics.checkNotNullExpressionValue("copyOf(...)", copyOf);
            // Runs later on the manager's handler, so the response above is sent before the data
            // is handled.
            meshManager.handler.post(new CharacteristicWriteTask(meshManager, characteristic, preparedWrite, device, copyOf, offset));
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        Intrinsics.checkNotNullParameter("device", device);
        MeshManager meshManager = this.server;
        // The callback itself is passed along with the device, the new state and the status.
        meshManager.handler.post(new GattServerStateTask(device, meshManager, newState, status, this));
    }

    /**
     * The answer comes from this device's link entry, looked up by address, which is ready once its
     * client has subscribed (markServerLinkUp). An unknown device reads as notifications disabled.
     * The offset is always 0, whatever was requested.
     */
    @Override
    public final void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        Intrinsics.checkNotNullParameter("device", device);
        Intrinsics.checkNotNullParameter("descriptor", descriptor);
        MeshManager meshManager = this.server;
        GattPeerQueue gattPeerQueue = (GattPeerQueue) meshManager.serverLinks.get(device.getAddress());
        boolean enabled = gattPeerQueue != null ? gattPeerQueue.ready : false;
        try {
            BluetoothGattServer bluetoothGattServer = meshManager.gattServer;
            if (bluetoothGattServer != null) {
                bluetoothGattServer.sendResponse(device, requestId, 0, 0, enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
        } catch (Throwable e) {
            a.a_2.q(e);
        }
    }

    @Override
    public final void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        Intrinsics.checkNotNullParameter("device", device);
        Intrinsics.checkNotNullParameter("descriptor", descriptor);
        MeshManager meshManager = this.server;
        if (responseNeeded) {
            try {
                BluetoothGattServer bluetoothGattServer = meshManager.gattServer;
                if (bluetoothGattServer != null) {
                    bluetoothGattServer.sendResponse(device, requestId, 0, offset, value);
                }
            } catch (Throwable e) {
                a.a_2.q(e);
            }
        }
        if (value != null) {
            byte[] copyOf = Arrays.copyOf(value, value.length);
            Intrinsics.checkNotNullExpressionValue("copyOf(...)", copyOf);
            // Same copy-then-post pattern as characteristic writes, handled by TaskRunnable kind 4
            // with the descriptor.
            meshManager.handler.post(new TaskRunnable(meshManager, descriptor, copyOf, device, 4));
        }
    }

    @Override
    public final void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
        Intrinsics.checkNotNullParameter("device", device);
        MeshManager meshManager = this.server;
        try {
            BluetoothGattServer bluetoothGattServer = meshManager.gattServer;
            if (bluetoothGattServer != null) {
                // Answered before posting, with success and no value, whether or not the queued
                // writes are to be executed.
                bluetoothGattServer.sendResponse(device, requestId, 0, 0, null);
            }
        } catch (Throwable e) {
            a.a_2.q(e);
        }
        // The execute flag is passed on to MeshDispatchTask kind 1 for this device.
        meshManager.handler.post(new MeshDispatchTask(1, meshManager, device, execute));
    }

    @Override
    public final void onMtuChanged(BluetoothDevice device, int mtu) {
        Intrinsics.checkNotNullParameter("device", device);
        MeshManager meshManager = this.server;
        // MTU and notification-sent events share GattCallbackTask2; the argument order, (device,
        // mtu) versus (status, device), picks which constructor runs.
        meshManager.handler.post(new GattCallbackTask2(device, mtu, meshManager));
    }

    @Override
    public final void onNotificationSent(BluetoothDevice device, int status) {
        Intrinsics.checkNotNullParameter("device", device);
        MeshManager meshManager = this.server;
        meshManager.handler.post(new GattCallbackTask2(status, device, meshManager));
    }

    @Override
    public final void onServiceAdded(int status, BluetoothGattService service) {
        Intrinsics.checkNotNullParameter("service", service);
        MeshManager meshManager = this.server;
        // Service registration results are also handed to the handler rather than processed on the
        // callback thread.
        meshManager.handler.post(new CallbackTask(status, meshManager, service));
    }
}
