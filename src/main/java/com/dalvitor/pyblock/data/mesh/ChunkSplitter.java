package com.dalvitor.pyblock.data.mesh;

import androidx.annotation.NonNull;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits oversized mesh envelopes into numbered chunk envelopes.
 */
public final class ChunkSplitter {
    public static final SecureRandom random = new SecureRandom();

    /**
     * Returns the chunk payload size left in a packet of at most [maxSize] bytes
     * (capped at 512) after the envelope overhead, never below 64.
     */
    public static int maxPayloadSize(@NonNull MeshEnvelope envelope, int maxSize) {
        int hopCount = envelope.route != null ? envelope.route.size() : 0;
        boolean hasRoute = envelope.route != null && !envelope.route.isEmpty();
        int recipientSize = envelope.recipientId != null ? 8 : 0;
        // Example: no route, with recipient gives 14+8+8+13 = 43, so 512 leaves 469; three hops
        // add 2+25 for 70, leaving 442.
        int total = (hasRoute ? 16 : 14) + 8 + recipientSize + (hasRoute ? hopCount * 8 + 1 : 0) + 13;
        int maxTotalSize = Math.min(maxSize, 512);
        // The floor of 64 holds even when it exceeds what maxSize allows.
        return Math.max(64, maxTotalSize - total);
    }

    /**
     * Splits an envelope into chunks of at most max(64, [maxSize]) bytes. Returns null
     * if the envelope cannot be encoded or yields no or more than 65535 chunks.
     */
    public static ArrayList<MeshEnvelope> splitIntoChunks(@NonNull MeshEnvelope envelope, boolean encrypt, Integer maxSize) {
        // A fresh 8-byte id per split lets the receiver group chunks that belong together.
        byte[] chunkId = new byte[8];
        random.nextBytes(chunkId);

        byte[] fullData = MeshCodec3.encodePacket(envelope, encrypt);
        if (fullData == null) return null;

        boolean hasRoute = envelope.route != null && !envelope.route.isEmpty();
        // maxSize must not be null; unboxing it would throw.
        int size = Math.max(64, maxSize);
        int flags = hasRoute ? 0x02 : 0x01;

        List<byte[]> slices = new ArrayList<>();
        // The last slice may be shorter: 1000 bytes at size 300 gives 300, 300, 300 and 100. Empty
        // data gives no slices.
        for (int pos = 0; pos <= fullData.length - 1; pos += size) {
            int end = Math.min(pos + size, fullData.length);
            slices.add(J3.l_2.g0(fullData, pos, end));
        }
        // The count must fit the two-byte total field in each chunk header.
        if (slices.isEmpty() || slices.size() > 65535) return null;

        ArrayList<MeshEnvelope> chunks = new ArrayList<>();
        int index = 0;
        for (byte[] slice : slices) {
            // Chunk header: index and total count as big-endian shorts, then the original kind.
            byte[] metadata = new byte[]{
                (byte) ((index >>> 8) & 0xff), (byte) (index & 0xff),
                (byte) ((slices.size() >>> 8) & 0xff), (byte) (slices.size() & 0xff),
                (byte) (envelope.kind & 0xff)
            };
            // Each payload is the 8-byte chunk id, then 5 header bytes, then the slice: 13 bytes
            // before the data.
            byte[] payload = J3.l_2.v0(J3.l_2.v0(chunkId, metadata), slice);
            // Only kind, payload, flags and one field set to null differ from the original
            // envelope.
            chunks.add(new MeshEnvelope(
                32,
                envelope.senderId, envelope.recipientId,
                envelope.timestamp, payload, null,
                envelope.hopCount, flags, envelope.route, envelope.encrypted));
            index++;
        }
        return chunks;
    }
}
