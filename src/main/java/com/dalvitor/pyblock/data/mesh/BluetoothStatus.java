package com.dalvitor.pyblock.data.mesh;

/**
 * The mesh radio's state as MeshRuntime publishes it (MeshRuntime.state): OFF until
 * started or after a stop, ON once the radio is up, or the reason a start failed: no Bluetooth LE,
 * permissions missing, Bluetooth switched off.
 */
public enum BluetoothStatus {
    OFF,
    ON,
    UNSUPPORTED,
    NO_PERMISSION,
    BLUETOOTH_OFF
}
