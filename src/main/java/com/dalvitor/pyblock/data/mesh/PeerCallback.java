package com.dalvitor.pyblock.data.mesh;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The mesh node's listener (MeshRuntime.registry.listener), set by MainActivity: hands what the node hears
 * on to MeshRuntime and MeshDispatch. Typed payloads go by their first byte: 49 a private text
 * (1 and 50 with its id, as the panel sends it),
 * 2 a read receipt (the message id), 51 chain headers, 54 courier frames, 56 posts, 6 and 7 a
 * group invite (MeshDispatchTask), 48 a pyblock: link (SendTask); group packets (kind 37) go to
 * the group session.
 */
public final class PeerCallback implements MeshRouter2.Listener {
    public final int kind;

    public PeerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPeers(List peers) {
        MeshRuntime.latestPeers = peers;
        MeshRuntime.onPeersChanged();
    }

    @Override
    public void onAnnounce(String peerId, String fingerprint, long flags) {
        MeshDispatch.INSTANCE.updatePeerState(flags, peerId, fingerprint);
    }

    @Override
    public void onMetrics(String peerId, Integer hops, Integer rssi) {
        MeshDispatch.INSTANCE.updatePeerMetrics(peerId, hops, rssi);
    }

    @Override
    public void onPublicMessage(MeshMessage message) {
        if (!MeshRuntime.isBlocked(message.senderPeerID)) {
            MeshRuntime.addPublicMessage(message);
        }
    }

    @Override
    public void onPayload(String peerId, String fingerprint, byte[] payload) {
        long now = System.currentTimeMillis();
        byte[] body = Arrays.copyOfRange(payload, 1, payload.length);
        switch (payload[0] & 255) {
            case 49: {
                String text = new String(body, StandardCharsets.UTF_8);
                String id;
                try {
                    id = MeshCodec3.computeNodeId(now, peerId, text);
                } catch (Exception e) {
                    return;
                }
                MeshDispatch.INSTANCE.onMessageReceived(peerId, new MeshMessage(id, peerId, MeshRuntime.nicknameOf(peerId), text, now, false));
                return;
            }
            case 1:
            case 50: {
                // A private message as DispatchTask2 frames it (MeshRuntime.queuePrivate's send).
                String[] message = privateMessage(payload);
                if (message != null) {
                    MeshDispatch.INSTANCE.onMessageReceived(peerId, new MeshMessage(message[0], peerId, MeshRuntime.nicknameOf(peerId), message[1], now, false));
                }
                return;
            }
            case 2:
                MeshRuntime.updateStatus(peerId, new String(body, StandardCharsets.UTF_8), DeliveryState.READ);
                return;
            case 51:
                MeshDispatch.INSTANCE.handleRelayPacket(peerId, fingerprint, payload);
                return;
            case 54: {
                MeshCodec3 message = CourierCrypto.parseFrame(payload);
                if (message != null) {
                    MeshDispatch.INSTANCE.handleMessage(peerId, fingerprint, message);
                }
                return;
            }
            case 56:
                MeshDispatch.INSTANCE.handleIncomingPacket(peerId, fingerprint, payload);
                return;
            case 6:
            case 7:
                MeshDispatch.INSTANCE.handleGroupInvite(peerId, fingerprint, body);
                return;
            case 48:
                MeshDispatch.parseDeepLink(peerId, new String(body, StandardCharsets.UTF_8));
                return;
            default:
        }
    }

    /**
     * The id and text of DispatchTask2's frames: short (1, then field 0 the id and field 1 the
     * text, each a tag, a one-byte length and the bytes) or long (50, 1, the id's length, the id,
     * the text's 16-bit length, the text, zero padding); null when the frame doesn't hold them.
     */
    static String[] privateMessage(byte[] payload) {
        String[] fields = new String[2];
        if (payload[0] == 50) {
            if (payload.length < 3 || payload[1] != 1) return null;
            int idLength = payload[2] & 255;
            int textAt = 3 + idLength + 2;
            if (payload.length < textAt) return null;
            int textLength = ((payload[textAt - 2] & 255) << 8) | (payload[textAt - 1] & 255);
            if (payload.length < textAt + textLength) return null;
            fields[0] = new String(payload, 3, idLength, StandardCharsets.UTF_8);
            fields[1] = new String(payload, textAt, textLength, StandardCharsets.UTF_8);
        } else {
            for (int at = 1; at + 2 <= payload.length; ) {
                int tag = payload[at] & 255;
                int length = payload[at + 1] & 255;
                if (tag > 1 || at + 2 + length > payload.length) return null;
                fields[tag] = new String(payload, at + 2, length, StandardCharsets.UTF_8);
                at += 2 + length;
            }
        }
        return fields[0] == null || fields[0].isEmpty() || fields[1] == null || fields[1].isEmpty() ? null : fields;
    }

    @Override
    public void onPacket(MeshEnvelope packet, String peerId) {
        if (packet.kind == MeshRouter2.GROUP) {
            MeshSessionHandle groups = MeshRuntime.groupsOrNull();
            if (groups != null) {
                MeshSessionHandle.handlePacket(groups, packet, TxFlowTask.MESH);
            }
        }
    }
}
