/*
 * Runs a Bluetooth LE mesh transport that plays both roles at once: it advertises SERVICE_UUID and
 * takes writes through a GATT server, and it scans for the same UUID and connects out to the peers
 * it finds. Scan results pass through considerDevice into pendingDevices. connectNext then opens
 * one outgoing GATT connection at a time, up to six in all. disconnectCentral tears a link down,
 * stores an exponential backoff in retryAt and calls connectNext again. Incoming bytes arrive
 * either as server writes, reassembled per address by handleServerWrite, or as central data, split
 * into frames by handleCentralData, and each parsed MeshEnvelope goes to
 * linkListener.receiveFrame. considerDevice, handleCentralData, reportRssi, connectNext and
 * markServerLinkUp do nothing while running is false, and stop clears that flag before it releases
 * anything.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import blocks.BlockGroup;
import builders.HashMix;
import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import app.graphics.Logger;
import app.dm.PruneFilter;
import app.util4.Addresses;
import framing.FragmentBuffer;
import logging.Log2;
import strings.Strings;
import tasks.LinkReaperTask;

public final class MeshManager {

    /**
     * Used both as the advertised service and as the scan filter, so only devices running this
     * same manager are discovered.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("F47B5E2D-4A9E-4C5A-9B3F-8E1D2C3A4B5C");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("A1B2C3D4-E5F6-4A5B-8C9D-0E1F2A3B4C5D");
    // standard Client Characteristic Configuration descriptor
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public final Context ctx;
    public final Handler handler;
    public final MeshRouter2 linkListener;
    public final MeshActionRunner observer;
    /**
     * Volatile because setScreenOn can write it on a different thread from the one reading it for
     * advertise settings.
     */
    public volatile boolean onScreen;
    public final BluetoothManager bluetoothManager;
    /**
     * Address to PeerLink for outgoing links, including the attempt still in progress, so
     * considerDevice skips addresses already here.
     */
    public final HashMap centralLinks = new HashMap();
    /**
     * Address to the wall-clock millisecond time before which considerDevice ignores that device,
     * written by disconnectCentral.
     */
    public final HashMap retryAt = new HashMap();
    /**
     * Address to the count of consecutive failed central attempts. It is reset to 0 when a link
     * that was up goes down, and it sets the backoff step.
     */
    public final HashMap failCounts = new HashMap();
    /**
     * Candidate devices in insertion order. considerDevice re-inserts a device on every sighting,
     * and connectNext takes the first entry.
     */
    public final LinkedHashMap pendingDevices = new LinkedHashMap();
    /**
     * The single outgoing attempt in flight. While it is non-null, connectNext starts nothing
     * else.
     */
    public PeerLink centralLink;
    /**
     * Address to GattPeerQueue for peers that connected to the GATT server and wrote to it.
     */
    public final HashMap serverLinks = new HashMap();
    /**
     * Holds per-address partial write buffers in its buffers map; its limit caps both the write
     * offset and the buffer size.
     */
    public final BlockGroup reassembler = new BlockGroup(7);
    public final HashMap pendingServerLinks = new HashMap();
    /**
     * Addresses for which disconnectCentral will not cancel the server-side connection;
     * markServerLinkUp removes an address from here.
     */
    public final HashMap blockedAddresses = new HashMap();
    public BluetoothGattServer gattServer;
    public BluetoothGattCharacteristic serverCharacteristic;
    public boolean running;
    public int scanCount;
    public final LinkReaperTask scanTimeoutTask = new LinkReaperTask(9, this);
    public final ScanTask reconnectTask = new ScanTask(this, 1);
    public final ScanTask cleanupTask = new ScanTask(this, 2);
    public final ScanTask refreshTask = new ScanTask(this, 3);
    public final AdvertiseListener advertiseCallback = new AdvertiseListener(this);
    public final BleScanCallback scanCallback = new BleScanCallback(this);
    public final GattServerCallback gattServerCallback = new GattServerCallback(this);

    public MeshManager(Context ctx, Handler handler, MeshRouter2 linkListener, MeshActionRunner observer, boolean onScreen) {
        this.ctx = ctx;
        this.handler = handler;
        this.linkListener = linkListener;
        this.observer = observer;
        this.onScreen = onScreen;
        // Looks up Context.BLUETOOTH_SERVICE. On devices without it the manager stays null,
        // getAdapter returns null and the start methods only log.
        Object systemService = ctx.getSystemService("bluetooth");
        this.bluetoothManager = systemService instanceof BluetoothManager ? (BluetoothManager) systemService : null;
    }

    /**
     * Filters a scan sighting and queues it for connection. Weak signals, addresses already linked
     * or being connected, and devices still inside their retry backoff are dropped before the
     * device is queued.
     */
    public static final void considerDevice(int rssi, BluetoothDevice device, MeshManager manager) {
        if (manager.running) {
            HashMap links = manager.centralLinks;
            boolean hasLinks;
            // hasLinks is true if any central link exists or any server link is ready; it only
            // selects the RSSI threshold.
            if (links.isEmpty()) {
                Collection<GattPeerQueue> values = manager.serverLinks.values();
                hasLinks = false;
                Iterator<GattPeerQueue> it = values.iterator();
                while (it.hasNext()) {
                    if (it.next().ready) {
                        hasLinks = true;
                        break;
                    }
                }
            } else {
                hasLinks = true;
            }
            // 127 means the RSSI is unknown; with links already up a stronger signal is required
            if (rssi != 127 && rssi < (hasLinks ? -90 : -100)) {
                return;
            }
            String address = device.getAddress();
            if (links.containsKey(address)) {
                return;
            }
            PeerLink pendingLink = manager.centralLink;
            BluetoothDevice pendingDevice = pendingLink != null ? pendingLink.device : null;
            if (Objects.equals(pendingDevice != null ? pendingDevice.getAddress() : null, address)) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            HashMap retryTimes = manager.retryAt;
            Long retryTime = (Long) retryTimes.get(address);
            // An expired backoff entry is removed so the map does not keep growing with stale
            // times.
            if (retryTime != null) {
                if (currentTimeMillis < retryTime.longValue()) {
                    return;
                }
                retryTimes.remove(address);
            }
            // Bounds retryAt by pruning entries with PruneFilter once there are more than 256,
            // using the current time.
            if (retryTimes.size() > 256) {
                Set entries = retryTimes.entrySet();
                J3.r_2.m0((Iterable) entries, new PruneFilter(currentTimeMillis, 4));
            }
            LinkedHashMap pending = manager.pendingDevices;
            // Removing before putting moves the address to the end of the LinkedHashMap, so a
            // re-seen device loses its place and gets a fresh one at the back.
            pending.remove(address);
            pending.put(address, device);
            // Keeps the candidate queue at no more than 32 devices by evicting keys until the size
            // fits.
            while (pending.size() > 32) {
                Set keys = pending.keySet();
                pending.remove(J3.m_2.w0((Iterable) keys));
            }
            manager.connectNext();
        }
    }

    /**
     * Handles a GATT server write. Each write is merged into a per-address buffer at its offset
     * until the buffer parses as a MeshEnvelope, and the first parsed frame creates the server
     * link and marks it up.
     */
    public static final void handleServerWrite(MeshManager manager, BluetoothDevice device, int offset, byte[] value) {
        String shortAddress;
        String address = device.getAddress();
        if (address != null) {
            shortAddress = f4.k_2.X0(8, f4.r_2.i0(address, ":", ""));
        } else {
            shortAddress = "?";
        }
        Log2.logger.log("server: write from " + shortAddress + " " + value.length + " B", "write ".concat(shortAddress));
        // Any write, even an empty one or one that is later discarded, refreshes lastSeen for a
        // known server link.
        GattPeerQueue gattPeerQueue = (GattPeerQueue) manager.serverLinks.get(device.getAddress());
        if (gattPeerQueue != null) {
            gattPeerQueue.lastSeen = System.currentTimeMillis();
        }
        String deviceAddress = device.getAddress();
        BlockGroup reassembler = manager.reassembler;
        I3.k_2 frame = null;
        // A non-empty write with a negative offset or one past the limit discards the partial
        // buffer for that address. An empty write changes nothing here.
        if (value.length != 0 && (offset < 0 || offset > reassembler.limit)) {
            ((HashMap) reassembler.buffers).remove(deviceAddress);
        } else if (value.length != 0) {
            HashMap buffers = (HashMap) reassembler.buffers;
            byte[] buffer = (byte[]) buffers.get(deviceAddress);
            if (buffer == null) {
                buffer = new byte[0];
            }
            // The buffer grows to offset plus value length: a 20-byte write at offset 20 onto a
            // 20-byte buffer makes it 40 bytes, while a rewrite at offset 0 keeps the length.
            int end = value.length + offset;
            if (buffer.length < end) {
                buffer = Arrays.copyOf(buffer, end);
            }
            J3.l_2.d0(offset, 0, 0, 12, value, buffer);
            MeshEnvelope envelope = MeshCodec3.parsePacket(buffer);
            if (envelope == null) {
                // retry without trailing padding, where every padding byte holds the padding length
                byte[] unpadded = buffer;
                if (buffer.length != 0) {
                    byte padByte = J3.l_2.u0(buffer);
                    int padLength = padByte & 0xff;
                    // A pad length of 0, or one longer than the buffer, means no padding is
                    // assumed, and the reparse is skipped.
                    if (padLength > 0 && padLength <= buffer.length) {
                        int index = buffer.length - padLength;
                        // Scans from the first supposed padding byte to the end. All of them must
                        // equal padByte, or unpadded stays the same array and envelope stays null.
                        while (index < buffer.length && buffer[index] == padByte) {
                            index++;
                        }
                        if (index >= buffer.length) {
                            unpadded = J3.l_2.g0(buffer, 0, buffer.length - padLength);
                        }
                    }
                }
                envelope = unpadded == buffer ? null : MeshCodec3.parsePacket(unpadded);
            }
            // The router gets the full assembled buffer, padding included, not the unpadded copy.
            if (envelope != null) {
                buffers.remove(deviceAddress);
                frame = new I3.k_2(envelope, buffer);
            } else if (buffer.length > reassembler.limit) {
                buffers.remove(deviceAddress);
            } else {
                buffers.put(deviceAddress, buffer);
            }
        }
        if (frame != null) {
            MeshEnvelope meshEnvelope = (MeshEnvelope) frame.b;
            byte[] data = (byte[]) frame.n;
            GattPeerQueue orCreateServerLink = manager.getOrCreateServerLink(device);
            manager.markServerLinkUp(orCreateServerLink);
            manager.linkListener.receiveFrame(orCreateServerLink.id, meshEnvelope, data);
        }
    }

    /**
     * Accumulates data from an outgoing link in its FragmentBuffer and cuts out complete frames by
     * header length. Each frame that parses, directly or after stripping padding, goes to the
     * router under the link id. Data is ignored unless the link is marked released.
     */
    public static final void handleCentralData(MeshManager manager, PeerLink peerLink, byte[] chunk) {
        if (manager.running && peerLink.released) {
            peerLink.lastActivity = System.currentTimeMillis();
            FragmentBuffer fragmentBuffer = peerLink.queue2;
            List frames;
            complete:
            {
                if (chunk.length == 0) {
                    // An empty chunk leaves the fragment buffer untouched and extracts nothing.
                    frames = J3.u_2.b;
                } else {
                    fragmentBuffer.buffer = J3.l_2.v0((byte[]) fragmentBuffer.buffer, chunk);
                    ArrayList list = new ArrayList();
                    frames = list;
                    // If appending pushed the buffer past 8388608 bytes, the whole buffer is reset
                    // instead of parsed.
                    if (((byte[]) fragmentBuffer.buffer).length <= 8388608) {
                        while (true) {
                            byte[] data = (byte[]) fragmentBuffer.buffer;
                            // 22 bytes is the smallest header (version 1), so less than that waits
                            // for more data.
                            if (data.length < 22) {
                                break;
                            }
                            int version = data[0] & 255;
                            if (version != 1 && version != 2) {
                                // not a frame start: drop one byte and resynchronize
                                if (!fragmentBuffer.startsFrame()) {
                                    byte[] skipped = (byte[]) fragmentBuffer.buffer;
                                    fragmentBuffer.buffer = J3.l_2.g0(skipped, 1, skipped.length);
                                    fragmentBuffer.startedAt = null;
                                    fragmentBuffer.expectedLen = 0;
                                }
                                continue;
                            }
                            // Version 1 gives headerLength 14 + 8 = 22 and version 2 gives 16 + 8
                            // = 24; other versions were rejected above, so headerSize is never
                            // null here.
                            Integer headerSize = version != 1 ? version != 2 ? null : 16 : 14;
                            int headerLength = headerSize.intValue() + 8;
                            byte[] header = (byte[]) fragmentBuffer.buffer;
                            if (header.length < headerLength) {
                                break;
                            }
                            // The flags byte at index 11 adds optional sections to the frame
                            // length: bit 1 adds 8 bytes, bit 2 adds 64, bit 4 demands a minimum
                            // payload length, and bit 8 (version 2 only) adds a counted block.
                            byte flags = header[11];
                            boolean addsEightBytes = (flags & 1) != 0;
                            boolean addsSixtyFourBytes = (flags & 2) != 0;
                            boolean needsMinimumLength = (flags & 4) != 0;
                            boolean hasVariableBlock = version >= 2 && (flags & 8) != 0;
                            long payloadLength;
                            if (version == 2) {
                                // Version 2 builds the payload length big-endian, shifting in one
                                // byte from index position+12 for each position the iterator
                                // yields.
                                c4.c_2 positions = I4.d_2.O0(0, 4).iterator();
                                payloadLength = 0L;
                                while (positions.A) {
                                    int position = positions.a();
                                    payloadLength = payloadLength << 8 | ((byte[]) fragmentBuffer.buffer)[position + 12] & 0xffL;
                                }
                            } else {
                                // Version 1 uses a big-endian 16-bit length at bytes 12 and 13:
                                // 0x01, 0x00 gives 256, so frameLength starts at 22 + 256 = 278.
                                payloadLength = (header[12] & 255) << 8 | header[13] & 255;
                            }
                            long frameLength = headerLength + payloadLength;
                            if (addsEightBytes) {
                                frameLength += 8L;
                            }
                            if (addsSixtyFourBytes) {
                                frameLength += 64L;
                            }
                            if (hasVariableBlock) {
                                // The count byte sits just after the header, or 8 bytes later when
                                // flag bit 1 is set. A count of 2 adds 2 * 8 + 1 = 17 bytes, and
                                // if that byte has not arrived yet the loop waits.
                                int countIndex = headerLength + (addsEightBytes ? 8 : 0);
                                byte[] current = (byte[]) fragmentBuffer.buffer;
                                if (current.length <= countIndex) {
                                    break;
                                }
                                frameLength += (long) ((current[countIndex] & 255) * 8 + 1);
                            }
                            // A frame that demands a minimum payload but declares less (under 4
                            // bytes in version 2, under 2 in version 1) makes the whole buffer
                            // reset.
                            if (needsMinimumLength && payloadLength < (version == 2 ? 4 : 2)) {
                                fragmentBuffer.reset();
                                break;
                            }
                            if (frameLength <= 0L || frameLength > 8388608) {
                                fragmentBuffer.reset();
                                break;
                            }
                            int length = (int) frameLength;
                            byte[] available = (byte[]) fragmentBuffer.buffer;
                            // A complete frame is copied out and removed from the front of the
                            // buffer. The timer is cleared, and the loop continues, so one chunk
                            // can yield several frames.
                            if (available.length >= length) {
                                fragmentBuffer.startedAt = null;
                                fragmentBuffer.expectedLen = 0;
                                list.add(J3.l_2.g0(available, 0, length));
                                byte[] remaining = (byte[]) fragmentBuffer.buffer;
                                fragmentBuffer.buffer = J3.l_2.g0(remaining, length, remaining.length);
                                fragmentBuffer.startsFrame();
                                continue;
                            }
                            // incomplete frame: reset when it stays incomplete for 250 ms
                            long now = ((Number) ((W3.a_2) fragmentBuffer.clock).a()).longValue();
                            Long startedAt = (Long) fragmentBuffer.startedAt;
                            // The timer keeps running only while the same expected length is seen
                            // again. A different length restarts it, so a partial frame is dropped
                            // once it has sat unchanged for 250 ms.
                            if (startedAt != null && length == fragmentBuffer.expectedLen) {
                                if (now - startedAt >= 250L) {
                                    fragmentBuffer.reset();
                                }
                            } else {
                                fragmentBuffer.startedAt = now;
                                fragmentBuffer.expectedLen = length;
                            }
                            break;
                        }
                        // Trailing bytes that are all zero are discarded; any non-zero byte leaves
                        // the rest buffered for later chunks.
                        if (!fragmentBuffer.startsFrame()) {
                            byte[] rest = (byte[]) fragmentBuffer.buffer;
                            if (rest.length != 0) {
                                for (byte restByte : rest) {
                                    if (restByte != 0) {
                                        break complete;
                                    }
                                }
                                // only zero bytes are left
                                fragmentBuffer.reset();
                            }
                        }
                    } else {
                        fragmentBuffer.reset();
                    }
                }
            }
            // Frames that do not parse even after padding removal are skipped without affecting
            // the ones after them.
            for (byte[] frame : (List<byte[]>) frames) {
                MeshRouter2 meshRouter = manager.linkListener;
                String linkId = peerLink.id;
                MeshEnvelope envelope = MeshCodec3.parsePacket(frame);
                if (envelope == null) {
                    // retry without trailing padding, where every padding byte holds the padding length
                    byte[] unpadded = frame;
                    if (frame.length != 0) {
                        byte padByte = J3.l_2.u0(frame);
                        int padLength = padByte & 0xff;
                        if (padLength > 0 && padLength <= frame.length) {
                            int index = frame.length - padLength;
                            while (index < frame.length && frame[index] == padByte) {
                                index++;
                            }
                            if (index >= frame.length) {
                                unpadded = J3.l_2.g0(frame, 0, frame.length - padLength);
                            }
                        }
                    }
                    envelope = unpadded == frame ? null : MeshCodec3.parsePacket(unpadded);
                }
                if (envelope == null) {
                    continue;
                }
                meshRouter.receiveFrame(linkId, envelope, frame);
            }
        }
    }

    /**
     * Reports the same RSSI to the router under both the "p:" and "c:" keys for the address,
     * whichever role the link to that device has.
     */
    public static final void reportRssi(MeshManager manager, ScanResult scanResult) {
        if (manager.running) {
            String address = scanResult.getDevice().getAddress();
            String peripheralKey = Strings.concat("p:", address);
            int rssi = scanResult.getRssi();
            MeshRouter2 meshRouter = manager.linkListener;
            meshRouter.reportLinkStatus(rssi, peripheralKey);
            meshRouter.reportLinkStatus(scanResult.getRssi(), "c:" + address);
        }
    }

    public static final void logSeen(MeshManager manager, ScanResult scanResult) {
        String shortAddress;
        // Each sighting logged here sets scanCount back to 0.
        manager.scanCount = 0;
        String address = scanResult.getDevice().getAddress();
        if (address != null) {
            shortAddress = f4.k_2.X0(8, f4.r_2.i0(address, ":", ""));
        } else {
            shortAddress = "?";
        }
        Log2.logger.log("seen " + shortAddress + " rssi " + scanResult.getRssi() + (!scanResult.isConnectable() ? " not-connectable" : ""), "seen ".concat(shortAddress));
    }

    /**
     * Maps the BluetoothProfile connection states 0 to 3 to names; any other value prints as
     * "state " followed by the number.
     */
    public static final String stateName(MeshManager manager, int state) {
        return state != 0 ? state != 1 ? state != 2 ? state != 3 ? BlakeHelpers.concatInt(state, "state ") : "disconnecting" : "connected" : "connecting" : "disconnected";
    }

    /**
     * Tears down an outgoing link, whether it was up or still connecting. It records the failure
     * streak, sets the retry time, closes GATT, tells the router if the link was up, and then
     * tries the next pending device.
     */
    public final void disconnectCentral(PeerLink peerLink, String reason) {
        String address = peerLink.device.getAddress();
        boolean wasUp = peerLink.released;
        HashMap counts = this.failCounts;
        int failures;
        // A link that had come up counts as a success, so its address restarts the backoff at 1
        // second.
        if (wasUp) {
            failures = 0;
        } else {
            Integer previous = (Integer) counts.get(address);
            failures = (previous != null ? previous.intValue() : 0) + 1;
        }
        counts.put(address, failures);
        HashMap links = this.centralLinks;
        // Past 256 tracked addresses, failCounts is cut down with retainAll against a set built
        // from the current central link addresses and this address.
        if (counts.size() > 256) {
            Set keys = counts.keySet();
            Set linkKeys = links.keySet();
            keys.retainAll(J3.H_2.h0(linkKeys, address));
        }
        int[] sizes = MeshIds.BUFFER_SIZES;
        // exponential backoff in seconds, capped at one minute
        int seconds = 60;
        // The streak indexes the table: the first failure after a success gives failures 1 and
        // waits 2 s, the third in a row waits 8 s, and 6 or more wait 60 s.
        if (failures >= 0 && failures < 6) {
            seconds = new int[]{1, 2, 4, 8, 16, 32}[failures];
        }
        long retryDelay = seconds * 1000L;
        // Entries are removed only if they still point to this PeerLink, so a newer link or
        // attempt for the same address is not dropped.
        if (links.get(address) == peerLink) {
            links.remove(address);
        }
        if (this.centralLink == peerLink) {
            this.centralLink = null;
        }
        peerLink.reset();
        try {
            BluetoothGatt gatt = peerLink.gatt;
            if (gatt != null) {
                gatt.disconnect();
            }
            BluetoothGatt closingGatt = peerLink.gatt;
            if (closingGatt != null) {
                closingGatt.close();
            }
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        // The same peer may also be connected to the GATT server. That connection is cancelled
        // unless the server link is ready or the address is blocked, so a working server link
        // survives a failed central attempt.
        if (peerLink.gatt != null) {
            GattPeerQueue gattPeerQueue = (GattPeerQueue) this.serverLinks.get(address);
            if ((gattPeerQueue == null || !gattPeerQueue.ready) && !this.blockedAddresses.containsKey(address)) {
                try {
                    BluetoothGattServer server = this.gattServer;
                    if (server != null) {
                        server.cancelConnection(peerLink.device);
                    }
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
            }
        }
        peerLink.gatt = null;
        // Written after teardown, so considerDevice ignores this address until the backoff
        // expires.
        this.retryAt.put(address, System.currentTimeMillis() + retryDelay);
        Logger logger = Log2.logger;
        String label = Addresses.shortLabel(address);
        logger.log(HashMix.appendValue(retryDelay / 1000, " s)", Strings.concatStrings("drop central ", label, ": ", reason, " (retry in ")), "drop ".concat(Addresses.shortLabel(address)));
        // Only a link that was up was announced to the router, so only then is it unlinked;
        // released is cleared first so a repeated call cannot unlink it twice.
        if (peerLink.released) {
            peerLink.released = false;
            MeshRouter2 meshRouter = this.linkListener;
            String linkId = peerLink.id;
            meshRouter.unlink(linkId);
            logger.log("link down " + Addresses.label(linkId) + " (links " + meshRouter.links.size() + ")", null);
        }
        // Frees the single attempt slot and starts the next queued device, if any.
        connectNext();
    }

    public final BluetoothAdapter getAdapter() {
        BluetoothManager manager = this.bluetoothManager;
        if (manager != null) {
            return manager.getAdapter();
        }
        return null;
    }

    /**
     * Removes a server peer and its partial write buffer. The router is told only if the link had
     * been marked ready; an unknown address is ignored.
     */
    public final void removeServerLink(String address) {
        GattPeerQueue gattPeerQueue = (GattPeerQueue) this.serverLinks.remove(address);
        if (gattPeerQueue == null) {
            return;
        }
        gattPeerQueue.reset();
        BlockGroup reassembler = this.reassembler;
        ((HashMap) reassembler.buffers).remove(address);
        this.pendingServerLinks.remove(address);
        if (gattPeerQueue.ready) {
            MeshRouter2 meshRouter = this.linkListener;
            String linkId = gattPeerQueue.id;
            meshRouter.unlink(linkId);
            Log2.logger.log("link down " + Addresses.label(linkId) + " (links " + meshRouter.links.size() + ")", null);
        }
    }

    /**
     * Keeps exactly one GattPeerQueue per device address in serverLinks.
     */
    public final GattPeerQueue getOrCreateServerLink(BluetoothDevice device) {
        HashMap links = this.serverLinks;
        String address = device.getAddress();
        Object link = links.get(address);
        if (link == null) {
            link = new GattPeerQueue(this, device);
            links.put(address, link);
        }
        return (GattPeerQueue) link;
    }

    /**
     * Marks a server link up at most once and registers it with the router. It does nothing while
     * stopped, which keeps late writes from adding links after stop.
     */
    public final void markServerLinkUp(GattPeerQueue gattPeerQueue) {
        if (gattPeerQueue.ready || !this.running) {
            return;
        }
        gattPeerQueue.ready = true;
        gattPeerQueue.lastSeen = System.currentTimeMillis();
        this.blockedAddresses.remove(gattPeerQueue.device.getAddress());
        MeshRouter2 meshRouter = this.linkListener;
        meshRouter.addLink(gattPeerQueue);
        Logger logger = Log2.logger;
        String label = Addresses.label(gattPeerQueue.id);
        int mtu = gattPeerQueue.mtu;
        int size = meshRouter.links.size();
        logger.log(org.pelrador.a_2.g("link up ", label, " (as server, mtu ", mtu, "; links ").append(size).append(")")
                .toString(), null);
    }

    /**
     * Restarts advertising with settings for the new screen state; the flag is still stored when
     * not running, so the next startAdvertising uses it.
     */
    public final void setScreenOn(boolean screenOn) {
        if (screenOn == this.onScreen) {
            return;
        }
        this.onScreen = screenOn;
        if (!this.running || this.gattServer == null) {
            return;
        }
        try {
            BluetoothAdapter adapter = getAdapter();
            if (adapter != null) {
                BluetoothLeAdvertiser bluetoothLeAdvertiser = adapter.getBluetoothLeAdvertiser();
                if (bluetoothLeAdvertiser != null) {
                    // Stopping first is needed because Android rejects a second startAdvertising
                    // with a callback that is already advertising.
                    bluetoothLeAdvertiser.stopAdvertising(this.advertiseCallback);
                }
            }
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        startAdvertising();
        Log2.logger.log("mode: ".concat(screenOn ? "on screen" : "background"), null);
    }

    public final void startAdvertising() {
        BluetoothLeAdvertiser bluetoothLeAdvertiser;
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || (bluetoothLeAdvertiser = adapter.getBluetoothLeAdvertiser()) == null) {
            Log2.logger.log("advertise: no advertiser (peripheral role unsupported or Bluetooth off)", null);
            return;
        }
        // Low-latency mode (2) on screen and low-power mode (0) in the background, at high TX
        // power (3), connectable, and with no timeout (0), so advertising lasts until it is
        // stopped.
        AdvertiseSettings settings = new AdvertiseSettings.Builder().setAdvertiseMode(this.onScreen ? 2 : 0).setTxPowerLevel(3).setConnectable(true).setTimeout(0).build();
        // Only the service UUID is sent; the device name and TX power are left out to keep the
        // advertisement small.
        AdvertiseData data = new AdvertiseData.Builder().setIncludeDeviceName(false).setIncludeTxPowerLevel(false).addServiceUuid(new ParcelUuid(SERVICE_UUID)).build();
        Object result;
        try {
            bluetoothLeAdvertiser.startAdvertising(settings, data, this.advertiseCallback);
            result = I3.B_2.a;
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        // Only exceptions thrown by the call are logged here; failures reported later arrive on
        // advertiseCallback.
        Throwable error = I3.n_2.a(result);
        if (error != null) {
            Log2.logger.log("advertise: start threw ".concat(error.getClass().getSimpleName()), null);
        }
    }

    public final void startScan() {
        BluetoothLeScanner bluetoothLeScanner;
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || (bluetoothLeScanner = adapter.getBluetoothLeScanner()) == null) {
            Log2.logger.log("scan: no scanner", null);
            return;
        }
        List filters = Z3.a_2.D(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(SERVICE_UUID)).build());
        // Scan mode 2 is SCAN_MODE_LOW_LATENCY, and it is used whatever the screen state is.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(2).build();
        Object result;
        try {
            bluetoothLeScanner.startScan(filters, settings, this.scanCallback);
            result = I3.B_2.a;
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        if (!(result instanceof I3.m_2)) {
            Log2.logger.log("scan: started (low latency, service filter)", "scan start");
        }
        Throwable error = I3.n_2.a(result);
        if (error != null) {
            Log2.logger.log("scan: start threw ".concat(error.getClass().getSimpleName()), null);
        }
    }

    /**
     * Clears running first so that callbacks arriving during teardown are ignored, then cancels
     * the posted tasks, stops scan and advertising, closes every central GATT connection, cancels
     * server connections and closes the GATT server.
     */
    public final void stop() {
        BluetoothLeAdvertiser bluetoothLeAdvertiser;
        this.running = false;
        Logger logger = Log2.logger;
        HashMap links = this.centralLinks;
        int size = links.size();
        HashMap servers = this.serverLinks;
        logger.log(HashMix.appendCounts("stop: ", " central links, ", size, servers.size(), " server links"), null);
        Handler handler = this.handler;
        // Removes the posted timeout, reconnect, cleanup and refresh runnables so none of them
        // fires after stop.
        handler.removeCallbacks(this.scanTimeoutTask);
        handler.removeCallbacks(this.reconnectTask);
        handler.removeCallbacks(this.cleanupTask);
        handler.removeCallbacks(this.refreshTask);
        try {
            BluetoothAdapter adapter = getAdapter();
            if (adapter != null) {
                BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
                if (bluetoothLeScanner != null) {
                    bluetoothLeScanner.stopScan(this.scanCallback);
                }
            }
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        try {
            BluetoothAdapter adapter = getAdapter();
            if (adapter != null && (bluetoothLeAdvertiser = adapter.getBluetoothLeAdvertiser()) != null) {
                bluetoothLeAdvertiser.stopAdvertising(this.advertiseCallback);
            }
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        Collection<PeerLink> centralValues = links.values();
        // Each link is reset before its GATT is disconnected and closed. An exception from one
        // link is caught, so the loop still reaches the others.
        for (PeerLink peerLink : centralValues) {
            peerLink.reset();
            try {
                BluetoothGatt gatt = peerLink.gatt;
                if (gatt != null) {
                    gatt.disconnect();
                }
                BluetoothGatt closingGatt = peerLink.gatt;
                if (closingGatt != null) {
                    closingGatt.close();
                }
            } catch (Throwable th) {
                a.a_2.q(th);
            }
        }
        links.clear();
        this.pendingDevices.clear();
        this.centralLink = null;
        // Failure streaks are cleared here, but retryAt keeps its backoff times.
        this.failCounts.clear();
        Collection<GattPeerQueue> serverValues = servers.values();
        for (GattPeerQueue gattPeerQueue : serverValues) {
            gattPeerQueue.reset();
            try {
                BluetoothGattServer server = this.gattServer;
                if (server != null) {
                    server.cancelConnection(gattPeerQueue.device);
                }
            } catch (Throwable th) {
                a.a_2.q(th);
            }
        }
        servers.clear();
        ((HashMap) this.reassembler.buffers).clear();
        this.pendingServerLinks.clear();
        this.blockedAddresses.clear();
        // Services are cleared before the server is closed, and both references are nulled so
        // setScreenOn and disconnectCentral see no server.
        try {
            BluetoothGattServer server = this.gattServer;
            if (server != null) {
                server.clearServices();
            }
            BluetoothGattServer closingServer = this.gattServer;
            if (closingServer != null) {
                closingServer.close();
            }
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        this.gattServer = null;
        this.serverCharacteristic = null;
    }

    /**
     * Starts at most one outgoing connection at a time, from the front of pendingDevices, while
     * there are fewer than six central links.
     */
    public final void connectNext() {
        if (!this.running || this.centralLink != null) {
            return;
        }
        HashMap links = this.centralLinks;
        if (links.size() >= 6) {
            return;
        }
        Iterator it = this.pendingDevices.entrySet().iterator();
        if (it.hasNext()) {
            Object value = ((Map.Entry) it.next()).getValue();
            BluetoothDevice device = (BluetoothDevice) value;
            // The device leaves the queue and enters centralLinks before connecting, so
            // considerDevice will not queue it again during the attempt.
            it.remove();
            PeerLink peerLink = new PeerLink(this, device);
            this.centralLink = peerLink;
            links.put(device.getAddress(), peerLink);
            String address = device.getAddress();
            String shortAddress = "?";
            if (address != null) {
                shortAddress = f4.k_2.X0(8, f4.r_2.i0(address, ":", ""));
            }
            // The logged count subtracts one so that the new attempt is not counted.
            Log2.logger.log("connect → " + shortAddress + " (central links " + (links.size() - 1) + ")", "connect ".concat(shortAddress));
            Object result;
            try {
                // autoConnect false makes a direct connection attempt, and transport 2 is
                // TRANSPORT_LE, so a dual-mode peer is reached over LE.
                result = device.connectGatt(this.ctx, false, new BleGattCallback(this, peerLink), 2);
            } catch (Throwable th) {
                result = a.a_2.q(th);
            }
            Throwable error = I3.n_2.a(result);
            if (error != null) {
                Log2.logger.log(Strings.concatStrings("connect ", shortAddress, " threw ", error.getClass().getSimpleName()), null);
            }
            peerLink.gatt = (BluetoothGatt) (result instanceof I3.m_2 ? null : result);
            // A null or thrown result goes through disconnectCentral, so the failure counts toward
            // backoff and the next device is tried.
            if (peerLink.gatt == null) {
                disconnectCentral(peerLink, "connectGatt returned null");
                return;
            }
            // Schedules a LinkCheckTask for this link 8000 ms after the connection attempt starts.
            this.handler.postDelayed(new LinkCheckTask(this, peerLink, 0), 8000L);
        }
    }
}
