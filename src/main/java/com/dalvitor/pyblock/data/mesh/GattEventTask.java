/*
 * Carries one deferred job from a callback into run(). For a central link, kind 0 handles the
 * connection state: a current link that connected asks for a 517-byte MTU (or discovers services
 * if that is refused), and a disconnect or error tears it down; a stale link that connected is
 * closed. Kind 1 then stores a granted MTU and starts service discovery unless the characteristic
 * is already known, which leads on to GattCallbackTask. Kind 2 reads at most 8 MiB of image bytes
 * from one descriptor, encodes them with the given width and height, and writes the result or a
 * 12-byte error reply to the other.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelFileDescriptor;

import com.dalvitor.pyblock.media.IsolatedDecodeService;
import logging.Log2;
import outcomes.Failures;
import app.ui.compat.CommonUtils;

import java.io.OutputStream;

/**
 * Runs one of three deferred jobs, chosen by {@link #kind}:
 *
 *   0 -> connection state change of a central link
 *   1 -> MTU change of a central link
 *   2 -> isolated image decode, reading from one descriptor and writing to another
 */
public final class GattEventTask implements Runnable {

    /** 0 = onConnectionStateChange, 1 = onMtuChanged, 2 = isolated decode. */
    public final int kind;

    /**
     * Untyped slots shared by all kinds, which run() casts by kind. primary is the PeerLink (kinds
     * 0 and 1) or the decode service (kind 2). secondary is the MeshManager or the input
     * descriptor, and extra is the BluetoothGatt or the output descriptor.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Holds the new state, the MTU or the width. secondValue holds the status or the height.
     */
    public final int firstValue;
    public final int secondValue;
    public final Object extra;

    /** Kind 0: connection state change. */
    public GattEventTask(PeerLink link, MeshManager host,
                         int newState, int status,
                         BleGattCallback sharedCallback, BluetoothGatt gatt) {
        this.kind = 0;
        this.primary = link;
        this.secondary = host;
        this.firstValue = newState;
        this.secondValue = status;
        this.extra = gatt;
    }

    /** Kind 1: MTU change. */
    public GattEventTask(MeshManager host, PeerLink link,
                         int mtu, int status, BluetoothGatt gatt) {
        this.kind = 1;
        this.secondary = host;
        this.primary = link;
        this.firstValue = mtu;
        this.secondValue = status;
        this.extra = gatt;
    }

    /** Kind 2: decode the bytes read from {@code input} and write the result to {@code output}. */
    public GattEventTask(IsolatedDecodeService host,
                         ParcelFileDescriptor input, ParcelFileDescriptor output,
                         int width, int height) {
        this.kind = 2;
        this.primary = host;
        this.secondary = input;
        this.extra = output;
        this.firstValue = width;
        this.secondValue = height;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                PeerLink link = (PeerLink) primary;
                BluetoothDevice dev = link.device;

                // Log tag made from the first 8 hex digits of the MAC with colons removed, or ?
                // when the address is null.
                String address = dev.getAddress();
                String tag;
                if (address != null) {
                    String removeColon = address.replace(":", "");
                    tag = removeColon.substring(0, Math.min(8, removeColon.length()));
                } else {
                    tag = "?";
                }
                MeshManager host = (MeshManager) secondary;
                // A callback for a link that is no longer the active one for this address is stale.
                boolean isCurrentLink =
                        host.centralLinks.get(dev.getAddress()) == link;
                int newState = this.firstValue;
                int status = this.secondValue;
                BluetoothGatt gatt = (BluetoothGatt) this.extra;
                if (!isCurrentLink) {
                    Log2.logger.d("central " + tag + " state " + newState +
                                " status " + status + " (stale link, closing)", "stale " + tag);
                    // Only a stale connection that came up is shut. disconnect and close are
                    // guarded, so a throw from either still lets run() return.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        try {
                            gatt.disconnect();
                            gatt.close();
                        } catch (Throwable t) {
                            a.a_2.q(t);
                        }
                    }
                } else {
                    String stateName = MeshManager.stateName(host, newState);
                    long elapsedMs = System.currentTimeMillis() - link.createdAt;
                    Log2.logger.d("central " + tag + " state " + stateName +
                                " status " + status + " after " + elapsedMs + " ms",
                            "cstate " + tag);
                    if (newState == BluetoothProfile.STATE_CONNECTED &&
                            status == BluetoothGatt.GATT_SUCCESS) {
                        // Ask for the largest MTU first; if that is refused, go straight
                        // to service discovery.
                        if (!gatt.requestMtu(517)) {
                            // Reached only when requestMtu was refused. When it is accepted,
                            // discovery waits for the MTU callback in kind 1.
                            Log2.logger.d("mtu " + tag + " request refused, discovering", null);
                            // A false return means discovery never started, so the link is
                            // dropped. On true, the services-discovered result continues in
                            // GattCallbackTask.
                            if (!gatt.discoverServices()) host.disconnectCentral(link, "discoverServices refused");
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // A disconnect ends the link whatever the status.
                        host.disconnectCentral(link, "disconnected status " + status);
                    } else if (status != BluetoothGatt.GATT_SUCCESS) {
                        // Any other state with a failing status, such as connecting with an error,
                        // also ends the link.
                        host.disconnectCentral(link, "connect error status " + status);
                    }
                    // any other state with a success status needs no action here
                }
            }
            case 1 -> {
                MeshManager host = (MeshManager) secondary;
                PeerLink link = (PeerLink) primary;
                BluetoothDevice dev = link.device;
                // Callbacks for a replaced link are ignored entirely, including the MTU value.
                if (host.centralLinks.get(dev.getAddress()) == link) {
                    int mtu = this.firstValue;
                    int status = this.secondValue;
                    BluetoothGatt gatt = (BluetoothGatt) this.extra;
                    String macRaw = dev.getAddress();
                    String prefix = "?";
                    if (macRaw != null) {
                        String macClean = macRaw.replace(":", "");
                        prefix = macClean.substring(0, Math.min(8, macClean.length()));
                    }
                    String message = "mtu " + prefix + " " + mtu + " status " + status;
                    // The same prefix is computed a second time, for the log key.
                    String macRaw1 = dev.getAddress();
                    String keyPrefix = "?";
                    if (macRaw1 != null) {
                        String macClean1 = macRaw1.replace(":", "");
                        keyPrefix = macClean1.substring(0, Math.min(8, macClean1.length()));
                    }
                    Log2.logger.d(message, "mtu " + keyPrefix);
                    // A failed negotiation keeps the link's earlier mtu value.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        link.mtu = mtu;
                    }
                    // Discover services unless the characteristic is already known.
                    if (link.characteristic == null && !gatt.discoverServices()) {
                        // A false return means no services-discovered callback will follow, so the
                        // link is dropped.
                        host.disconnectCentral(link, "discoverServices refused");
                    }
                }
            }
            default -> {
                // Reads the image bytes, decodes them and writes the result back.
                ParcelFileDescriptor picFd = (ParcelFileDescriptor) secondary;
                ParcelFileDescriptor replyFd = (ParcelFileDescriptor) this.extra;
                Object outcome;
                try {
                    // AutoCloseInputStream closes picFd when the stream itself is closed.
                    ParcelFileDescriptor.AutoCloseInputStream in =
                            new ParcelFileDescriptor.AutoCloseInputStream(picFd);
                    byte[] bytes;
                    try {
                        // 8388608 is 8 × 1024 × 1024, an 8 MiB cap. A null return is treated as
                        // input over that cap.
                        bytes = CommonUtils.readLimited(in, 8388608);
                    } catch (Throwable err) {
                        // Rethrows after closing the stream with the error, so the outer catch
                        // sees the original throwable.
                        try { throw err; }
                        finally { Y0.CloseUtils.closeSafely(in, err); }
                    }
                    // Closes the stream on the normal path.
                    Y0.CloseUtils.closeSafely(in, null);
                    if (bytes == null) {
                        // Input too large: header with status 2.
                        outcome = new byte[]{80, 66, 68, 88, 1, 2, 0, 0, 0, 0, 0, 0};
                    } else {
                        outcome = CommonUtils.encodeImage(bytes, firstValue, secondValue);
                    }
                } catch (Throwable err) {
                    // Any throw from opening, reading or encoding becomes the outcome here and is
                    // checked just below.
                    outcome = a.a_2.q(err);
                }
                // When Failures.exceptionOrNull finds a throwable for outcome, the reply is
                // replaced by an error header.
                Throwable outcomeErr0 = Failures.exceptionOrNull(outcome);
                if (outcomeErr0 != null) {
                    // OutOfMemoryError answers with status 1, any other failure with status 2.
                    if (outcomeErr0 instanceof OutOfMemoryError) {
                        // Both error replies are 12 bytes long and identical except for the sixth
                        // byte.
                        outcome = new byte[]{80, 66, 68, 88, 1, 1, 0, 0, 0, 0, 0, 0};
                    } else {
                        outcome = new byte[]{80, 66, 68, 88, 1, 2, 0, 0, 0, 0, 0, 0};
                    }
                }
                // At this point outcome holds either the encoder's result or one of the error
                // arrays.
                byte[] result = (byte[]) outcome;
                try {
                    // Closing this stream also closes replyFd.
                    OutputStream out =
                            new ParcelFileDescriptor.AutoCloseOutputStream(replyFd);
                    try {
                        out.write(result);
                    }
                    catch (Throwable err) {
                        try {
                            throw err;
                        } finally {
                            Y0.CloseUtils.closeSafely(out, err);
                        }
                    }
                    Y0.CloseUtils.closeSafely(out, null);
                } catch (Throwable err) {
                    // A failure while writing or closing is caught here and not rethrown, so run()
                    // returns normally.
                    a.a_2.q(err);
                }
            }
        }
    }
}
