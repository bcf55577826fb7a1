/*
 * Runs one of two queued jobs chosen by mode. Mode 0 prefixes payload with byte 6 when enabled is
 * true, or 7 otherwise, and sends it encrypted to peer data through the mesh node. It does nothing
 * if no node exists or the node has not started. Any other mode drains the server writes queued
 * for a Bluetooth device and replays them sorted by MultiComparator(2), but only if enabled and
 * the manager is running.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public final class MeshDispatchTask implements Runnable {
    public final Object data;

    public final int mode;

    public final Object target;

    public final boolean enabled;

    public MeshDispatchTask(int mode, Object data, Object target, boolean enabled) {
        this.mode = mode;
        this.data = data;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MeshRouter2 meshRouter2;
                String str = (String) this.data;
                byte[] bArr = (byte[]) this.target;
                boolean z = this.enabled;
                meshRouter2 = MeshRuntime.meshNode;
                if (meshRouter2 == null) break;
                X3.j_2.f("payload", bArr);
                if (!meshRouter2.started) break;
                byte b = (byte) (z ? 6 : 7);
                meshRouter2.encryptAndSend(J3.l_2.v0(new byte[]{b}, bArr), str);
                break;
            default:
                MeshManager meshManager = (MeshManager) this.data;
                BluetoothDevice bluetoothDevice = (BluetoothDevice) this.target;
                // The queue is removed before the checks, so its writes are discarded when they
                // are not replayed.
                List list = (List) meshManager.pendingServerLinks.remove(bluetoothDevice.getAddress());
                if (list == null || !this.enabled || !meshManager.running) break;
                for (I3.k_2 pair : (List<I3.k_2>) J3.m_2.V0(list, new MultiComparator(2))) {
                    MeshManager.handleServerWrite(meshManager, bluetoothDevice, ((Number) pair.b).intValue(), (byte[]) pair.n);
                }
        }
    }
}
