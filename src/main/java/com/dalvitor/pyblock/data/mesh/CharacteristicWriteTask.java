/*
 * Handles one incoming GATT characteristic write on behalf of MeshManager. A write that needs a
 * response is buffered per device address in pendingServerLinks as a (requestId, value) pair. A
 * write that needs no response goes straight to handleServerWrite. Writes are ignored when the
 * manager isn't running or the characteristic UUID doesn't match.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CharacteristicWriteTask implements Runnable {
    public final MeshManager mesh;
    public final BluetoothGattCharacteristic $characteristic;
    public final boolean $responseNeeded;
    public final BluetoothDevice $device;
    public final byte[] $value;
    public final int $requestId;

    public CharacteristicWriteTask(MeshManager meshManager, BluetoothGattCharacteristic bluetoothGattCharacteristic, boolean z, BluetoothDevice bluetoothDevice, byte[] bArr, int i) {
        this.mesh = meshManager;
        this.$characteristic = bluetoothGattCharacteristic;
        this.$responseNeeded = z;
        this.$device = bluetoothDevice;
        this.$value = bArr;
        this.$requestId = i;
    }

    @Override
    public final void run() {
        MeshManager meshManager = this.mesh;
        // Both checks happen when the task runs, not when it is built, so a write queued just
        // before the manager stops is dropped.
        if (meshManager.running && Intrinsics.areEqual(this.$characteristic.getUuid(), MeshManager.CHARACTERISTIC_UUID)) {
            byte[] bArr = this.$value;
            boolean z = this.$responseNeeded;
            BluetoothDevice bluetoothDevice = this.$device;
            int i = this.$requestId;
            if (z) {
                HashMap hashMap = meshManager.pendingServerLinks;
                String address = bluetoothDevice.getAddress();
                List list = (List) hashMap.get(address);
                if (list == null) {
                    list = new ArrayList();
                    hashMap.put(address, list);
                }
                // Buffer at most 512 writes and 64 KiB per device; otherwise drop the buffer.
                if (list.size() < 512) {
                    // The byte total is added up again on every write. For example, 511 buffered
                    // writes totalling 65,000 bytes plus a new 600-byte write gives 65,600, which
                    // is over 65,536, so the buffer is dropped.
                    Iterator iterator = list.iterator();
                    int total = 0;
                    while (iterator.hasNext()) {
                        total += ((byte[]) ((Pair) iterator.next()).getSecond()).length;
                    }
                    if (total + bArr.length <= 65536) {
                        list.add(new Pair(Integer.valueOf(i), bArr));
                        return;
                    }
                }
                // Removing the entry throws away every write already buffered for the device, and
                // the new write as well.
                hashMap.remove(bluetoothDevice.getAddress());
                return;
            }
            // A write that needs no response is handled at once and never touches
            // pendingServerLinks.
            MeshManager.handleServerWrite(meshManager, bluetoothDevice, i, bArr);
        }
    }
}
