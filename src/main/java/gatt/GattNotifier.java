package gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;

/**
 * Stands for R8's outline of the API 33 call BluetoothGattServer.notifyCharacteristicChanged(device,
 * characteristic, confirm, value), sent as a notification (confirm false); GattPeerQueue calls it
 * from API 33 on.
 */
public abstract class GattNotifier {

    public static int notifyCharacteristic(BluetoothGattServer server, BluetoothDevice device,
            BluetoothGattCharacteristic characteristic, byte[] value) {
        return server.notifyCharacteristicChanged(device, characteristic, false, value);
    }
}
