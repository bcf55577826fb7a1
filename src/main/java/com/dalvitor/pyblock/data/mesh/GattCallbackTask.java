/*
 * Runs the last two steps of bringing up an outgoing (central) mesh link, deferred from GATT
 * callbacks. The services-discovered step finds the mesh service and characteristic, stores the
 * characteristic on the PeerLink, enables local notifications and writes the client configuration
 * descriptor. The descriptor-write step then handles that write's result: on success it registers
 * the link with manager.linkListener and calls manager.connectNext(). Both steps first drop the
 * callback unless the PeerLink is still the one in manager.centralLinks for the device address.
 * Every failure ends in manager.disconnectCentral with a reason.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import checks.Checks;
import logging.Log2;
import tags.PeerTags;

/**
 * kind=0 → handleNotifyWrite   [BluetoothGattCallback:onDescriptorWrite]
 * kind=1 → handleServicesDiscovered      [BluetoothGattCallback:onServicesDiscovered]
 */
public final class GattCallbackTask implements Runnable {

    /** 0 = onDescriptorWrite, 1 = onServicesDiscovered. */
    public final int kind;

    /**
     * Holds the descriptor for kind 0 or the BluetoothGatt for kind 1, and run() casts it
     * according to kind.
     */
    public final Object source;
    public final MeshManager manager;
    public final PeerLink target;
    public final int status;

    /**
     * Kind 0 constructor. The two constructors are told apart by the order and types of their
     * parameters.
     */
    public GattCallbackTask(BluetoothGattDescriptor descriptor, MeshManager manager,
                            PeerLink link, int status) {
        this.kind = 0;
        this.source = descriptor;
        this.manager = manager;
        this.target = link;
        this.status = status;
    }

    public GattCallbackTask(MeshManager manager, PeerLink link, BluetoothGatt gatt, int status) {
        this.kind = 1;
        this.manager = manager;
        this.target = link;
        this.source = gatt;
        this.status = status;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                // handleNotifyWrite. source is the descriptor that was written.
                BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) source;
                // Writes to any other descriptor are not part of link setup, so they are ignored.
                if (!Checks.areEqual(descriptor.getUuid(), MeshManager.CLIENT_CONFIG_DESCRIPTOR_UUID)) return;
                PeerLink link = this.target;
                BluetoothDevice dev = link.device;
                // Stale check: a newer link for the same address may have replaced this one, in
                // which case the result is dropped.
                if (manager.centralLinks.get(dev.getAddress()) != link) return;

                Log2.logger.d("notify " + PeerTags.shortAddress(dev.getAddress()) + ": enabled, status " +
                            status, "notify " + PeerTags.shortAddress(dev.getAddress()));
                int status = this.status;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // mark the link up before the listener is told about it
                    if (!link.released && manager.centralLinks.get(dev.getAddress()) == link) {
                        link.released = true;
                        // A working link resets the failure count for its address to 0.
                        manager.failCounts.put(dev.getAddress(), 0);
                        link.lastActivity = System.currentTimeMillis();
                        // Clears manager.centralLink only while it still refers to this link, and
                        // does so before connectNext() is called.
                        if (manager.centralLink == link) manager.centralLink = null;
                        manager.linkListener.addLink(link);
                        String peerName = PeerTags.shortId(link.id);
                        int linkMtu = link.mtu;
                        long elapsedMs = System.currentTimeMillis() - link.createdAt;
                        // The links are counted after addLink, so the logged total includes this
                        // link.
                        int totalLinks = manager.linkListener.links.size();
                        Log2.logger.d("link up " + peerName + " (as central, mtu " +
                                    linkMtu + ", after " + elapsedMs + " ms; links " +
                                    totalLinks + ")", null);
                        manager.connectNext();
                    }
                } else {
                    // Any status other than GATT_SUCCESS means notifications could not be turned
                    // on at the peer, so the link is torn down.
                    manager.disconnectCentral(link, "CCCD write failed status " + status + ": one-way link");
                }
            }
            default -> {
                // handleServicesDiscovered. source is the BluetoothGatt.
                BluetoothGatt gatt = (BluetoothGatt) source;
                PeerLink link = this.target;
                BluetoothDevice dev = link.device;
                if (manager.centralLinks.get(dev.getAddress()) != link) return;

                // Builds the log prefix from the first 8 hex digits of the MAC with colons
                // removed, so AA:BB:CC:DD:EE:FF gives AABBCCDD; a null address gives ?.
                String macRaw = dev.getAddress();
                String prefix = "?";
                if (macRaw != null) {
                    String macClean = macRaw.replace(":", "");
                    prefix = macClean.substring(0, Math.min(8, macClean.length()));
                }
                // getService returns null when the peer lacks the mesh service, and chr is then
                // null as well.
                BluetoothGattService svc = gatt.getService(MeshManager.SERVICE_UUID);
                BluetoothGattCharacteristic chr =
                        svc != null ? svc.getCharacteristic(MeshManager.CHARACTERISTIC_UUID) : null;
                Log2.logger.d("services " + prefix + " status " +
                            status + ": " + gatt.getServices().size() + " found, mesh service " +
                            (svc != null) + ", characteristic " + (chr != null) +
                            (chr != null
                                ? ", props 0x" + Integer.toHexString(chr.getProperties())
                                : ""), "services " + prefix);
                int status = this.status;
                if (status != BluetoothGatt.GATT_SUCCESS || chr == null) {
                    manager.disconnectCentral(link, "no mesh service/characteristic");
                } else {
                    // Stored before the descriptor write, so the link already holds its
                    // characteristic when the write result arrives.
                    link.characteristic = chr;
                    // The result of enabling notifications locally is only reported in the messages below.
                    boolean notifyReg = gatt.setCharacteristicNotification(chr, true);
                    BluetoothGattDescriptor cccd = chr.getDescriptor(MeshManager.CLIENT_CONFIG_DESCRIPTOR_UUID);
                    if (cccd == null) {
                        manager.disconnectCentral(link, "no CCCD (local notify " + notifyReg + "): one-way link");
                    } else {
                        boolean dispatched;
                        // From API 33, writeDescriptor takes the value and returns a status code.
                        // Older releases set the value on the descriptor and return a boolean.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            dispatched = gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                                                    == BluetoothGatt.GATT_SUCCESS;
                        } else {
                            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            dispatched = gatt.writeDescriptor(cccd);
                        }
                        // A dispatched write ends this step. The link comes up only when
                        // onDescriptorWrite reports back through kind 0.
                        if (!dispatched) {
                            manager.disconnectCentral(link,
                                    "CCCD write refused by the stack " +
                                                "(local notify " + notifyReg + "): one-way link");
                        }
                    }
                }
            }
        }
    }
}
