package compat;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stands for R8's outline of the API 33 call BluetoothGatt.writeCharacteristic(characteristic,
 * value, writeType), written without response (type 1) as PeerLink's older path writes; PeerLink
 * calls it from API 33 on.
 */
public abstract class GattNotifier {

    public static int writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
            byte[] value) {
        return gatt.writeCharacteristic(characteristic, value, 1);
    }
}
