package app.dm;

import com.dalvitor.pyblock.data.mesh.MeshCodec3;
import com.dalvitor.pyblock.data.mesh.MeshEnvelope;
import com.dalvitor.pyblock.data.mesh.MeshMessage;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.PacketKind;

import java.nio.charset.StandardCharsets;

// one-shot relay or mesh task; action selects what is done with argument
public final class MeshAction implements Runnable {
    /**
     * 0 reconnects a relay after a delay, 1 sends argument as a mesh text message, 2 sets the mesh
     * display name, and 3 or any other value requests missing packets for argument.
     */
    public final int    action;
    public final String argument;

    public MeshAction(String argument, int action) {
        this.action = action;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 -> {
                try {
                    // Blocks the running thread for 15 seconds before the check below.
                    Thread.sleep(15000L);
                } catch (InterruptedException e) {
                    // Thread.sleep clears the interrupt status when it throws; the exception then
                    // escapes run unchecked.
                    throw sneakyThrow(e);
                }
                // Reconnects only if the relay is still wanted and still has no connection after
                // the delay.
                if (RelayPool.relayUrls.contains(argument) && RelayPool.sockets.get(argument) == null) {
                    RelayPool.connect(argument);
                }
            }
            case 1 -> {
                final var r = MeshRuntime.meshNode;
                MeshMessage msg = null;
                if (r != null) {
                    // Only non-empty text of at most 2000 chars is sent; otherwise nothing is sent
                    // or stored.
                    if (r.started && argument.length() != 0 && argument.length() <= 2000) {
                        byte[] bytes = argument.getBytes(StandardCharsets.UTF_8);
                        if (bytes.length <= 65535) {
                            long now = System.currentTimeMillis();
                            // A null result from prepareOutgoing means nothing is sent and no
                            // local message is stored.
                            MeshEnvelope packet = r.prepareOutgoing(
                                    new MeshEnvelope(2, r.identity.sharedSecretHash, null, now, bytes, 7));
                            if (packet != null) {
                                String key = MeshCodec3.formatPacketId(packet);
                                r.dedupCache.record(System.currentTimeMillis(), key);
                                r.broadcast(packet, null);
                                r.recordSent(packet, PacketKind.MESSAGE);
                                // The id uses the packet's timestamp rather than now, so it
                                // matches the stored message's timestamp.
                                String id;
                                try {
                                    id = MeshCodec3.computeNodeId(packet.timestamp, r.localPeerId, argument);
                                } catch (java.security.NoSuchAlgorithmException e) {
                                    throw sneakyThrow(e);
                                }
                                msg = new MeshMessage(id, r.localPeerId, r.nickname, argument, packet.timestamp, true);
                            }
                        }
                    }
                }
                if (msg != null) {
                    MeshRuntime.addPublicMessage(msg);
                }
            }
            case 2 -> {
                var r = MeshRuntime.meshNode;
                // An unchanged name causes no announce. A new name is stored even when the node is
                // not running, but is announced only while it runs.
                if (r != null && !argument.equals(r.nickname)) {
                    r.nickname = argument;
                    if (r.started) {
                        r.announceSelf();
                    }
                }
            }
            case 3 -> {
                final var r = MeshRuntime.meshNode;
                if (r != null) {
                    r.requestMissingPackets(argument);
                }
            }
            default -> {
                final var r = MeshRuntime.meshNode;
                if (r != null) {
                    r.requestMissingPackets(argument);
                }
            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets callers write "throw sneakyThrow(e)". The
        // method never returns normally.
        throw (T) thrown;
    }
}
