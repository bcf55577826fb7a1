/*
 * Handles two GATT server callbacks, and which constructor built the task decides which one runs.
 * For a notification result, a non-zero status is logged under a per-device key. Then the device's
 * server link, if one exists, clears its awaiting flag and drains its queue. For an MTU change,
 * the new value is logged and written to the device's server link, which the owner creates if it
 * is missing. Log lines show a device by the last eight characters of its colon-stripped address,
 * or "?" when the address is null.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothDevice;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import app.graphics.Logger;
import logging.Log2;
import text.StringEdits;
import text.StringSlices;

import java.util.UUID;

/** GATT server callback: notification result {@code (status,device,owner)}; MTU change {@code (device,status,owner)}. */
public final class GattCallbackTask2 implements Runnable {
    public final int kind;
    /**
     * Holds the GATT status for a notification result and the negotiated MTU for an MTU change.
     */
    public final int status;
    public final BluetoothDevice device;
    public final MeshManager owner;

    public GattCallbackTask2(int status, BluetoothDevice device, MeshManager owner) { this.kind = 0; this.status = status; this.device = device; this.owner = owner; }

    public GattCallbackTask2(BluetoothDevice device, int status, MeshManager owner) { this.kind = 1; this.device = device; this.status = status; this.owner = owner; }

    @Override
    public final void run() {
        MeshManager mgr = this.owner;
        int stat = this.status;
        String placeholder = "?";
        BluetoothDevice device = this.device;
        switch (kind) {
            case 0:
                if (stat != 0) {
                    Logger logger = Log2.logger;
                    String address = device.getAddress();
                    // A standard 17-character colon-separated address shrinks to 12 characters
                    // once its colons are stripped, and only the last 8 of those are kept.
                    String notifyMessage = "server: notify to "
                            + (address != null ? StringSlices.takeLastChars(8, StringEdits.replaceAll(address, ":", "")) : "?")
                            + " failed status " + stat;
                    String address2 = device.getAddress();
                    String notifyKey = "nfail ".concat(address2 != null ? StringSlices.takeLastChars(8, StringEdits.replaceAll(address2, ":", "")) : placeholder);
                    // The "nfail " key prefix keeps these entries apart from the "smtu " MTU
                    // entries logged for the same device.
                    logger.logWithKey(notifyMessage, notifyKey);
                }
                // The frame counts as delivered and the link drains on, whatever the status.
                GattPeerQueue link = (GattPeerQueue) mgr.serverLinks.get(device.getAddress());
                // A null link means the owner holds no server link for this address, so nothing is
                // drained.
                if (link != null) {
                    link.awaitingDelivery = false;
                    link.drainQueue();
                }
                break;
            default:
                Logger logger2 = Log2.logger;
                String address3 = device.getAddress();
                String mtuMessage = BlakeHelpers.concatToBuilder("server: mtu ",
                        address3 != null ? StringSlices.takeLastChars(8, StringEdits.replaceAll(address3, ":", "")) : "?", " ").append(stat).toString();
                String address4 = device.getAddress();
                String mtuKey = "smtu ".concat(address4 != null ? StringSlices.takeLastChars(8, StringEdits.replaceAll(address4, ":", "")) : placeholder);
                logger2.logWithKey(mtuMessage, mtuKey);
                UUID uuid = MeshManager.SERVICE_UUID;
                // Here the status field carries the MTU, and getOrCreateServerLink makes sure a
                // link exists to hold it.
                mgr.getOrCreateServerLink(device).mtu = stat;
                break;
        }
    }
}
