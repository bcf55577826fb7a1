/*
 * Sends one queued mesh text message when kind is 0. It reads the peer, text and id from a
 * MeshOutbox.Entry, encodes them into a packet and hands that packet to the current MeshRouter2
 * for encryption and sending. The encoding depends on the encoded text length and the flag: long
 * text gets a length-prefixed frame padded to a fixed buffer size, and other text gets a
 * field-encoded packet with a one-byte prefix. Afterwards the entry's delivery state becomes SENT
 * if the router reported a session for the peer. Nothing happens when MeshRuntime has no router
 * set.
 */
package com.dalvitor.pyblock.data.mesh;

import arrays.ByteArrays;
import charsets.Charsets;
import intrinsics.Intrinsics;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * Each instance carries one payload and one flag, and run dispatches on kind.
 */
public final class DispatchTask2 implements Runnable {

    /**
     * Enables the padded long-text frame; when false, text over 255 bytes ends up with no packet
     * and is not sent.
     */
    public final boolean flag;

    public final Object payload;

    public final int kind;

    public DispatchTask2(Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        byte[] packet;
        // Only kind 0 has work; any other kind returns at once.
        switch (this.kind) {
            case 0:
                MeshOutbox.Entry entry = (MeshOutbox.Entry) this.payload;
                boolean allowLarge = this.flag;
                MeshRouter2 meshRouter = MeshRuntime.meshNode;
                if (meshRouter != null) {
                    String peer = entry.getPeer();
                    Intrinsics.checkNotNullParameter("peerID", peer);
                    // The session is checked before any encoding, and this result alone decides
                    // the later SENT update, whether or not a packet actually went out.
                    boolean hasSession = meshRouter.sessions.hasSession(peer);
                    String peer2 = entry.getPeer();
                    String text = entry.getText();
                    String id = entry.getId();
                    Intrinsics.checkNotNullParameter("peerID", peer2);
                    Intrinsics.checkNotNullParameter("text", text);
                    Intrinsics.checkNotNullParameter("messageID", id);
                    // When the router is not started, no packet is built, but the SENT update
                    // below can still run.
                    if (meshRouter.started) {
                        int[] sizes = MeshIds.BUFFER_SIZES;
                        byte[] bytes = text.getBytes(Charsets.DEFAULT);
                        Intrinsics.checkNotNullExpressionValue("getBytes(...)", bytes);
                        int length = bytes.length;
                        // The long path needs text above 255 bytes, the flag set and at most 4000
                        // bytes; 5000-byte text falls to the short path and is dropped there by
                        // its 255-byte limit.
                        if (length > 255 && allowLarge && length <= 4000) {
                            Charset charset = Charsets.DEFAULT;
                            byte[] bytes2 = id.getBytes(charset);
                            Intrinsics.checkNotNullExpressionValue("getBytes(...)", bytes2);
                            byte[] bytes3 = text.getBytes(charset);
                            Intrinsics.checkNotNullExpressionValue("getBytes(...)", bytes3);
                            // The id must be 1 to 64 bytes and the text 1 to 4000 bytes; otherwise
                            // packet stays null and nothing is sent.
                            if (!(1 <= bytes2.length && bytes2.length < 65) || !(1 <= bytes3.length && bytes3.length < 4001)) {
                                packet = null;
                            } else {
                                // The header is a fixed two-byte prefix, then the id length in one
                                // byte, then the id bytes.
                                byte[] header = ByteArrays.concat(new byte[]{50, 1, (byte) bytes2.length}, bytes2);
                                // Text length is stored as two big-endian bytes: 300 gives a high
                                // byte of 1 and a low byte of 44.
                                byte lengthHigh = (byte) (bytes3.length >>> 8);
                                byte lengthLow = (byte) bytes3.length;
                                byte[] frame = ByteArrays.concat(ByteArrays.concat(header, new byte[]{lengthHigh, lengthLow}), bytes3);
                                // Pad the frame up to the first buffer size that fits it
                                int[] paddingSizes = MeshIds.BUFFER_SIZES;
                                // Checks the first six sizes in order and throws if none fits;
                                // with a 36-byte id and 300-byte text the frame is 3+36+2+300 =
                                // 341 bytes, zero-padded to the first size of at least 341.
                                int i = 0;
                                while (true) {
                                    if (i >= 6) {
                                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                                    }
                                    int size = paddingSizes[i];
                                    if (size >= frame.length) {
                                        packet = Arrays.copyOf(frame, size);
                                        Intrinsics.checkNotNullExpressionValue("copyOf(...)", packet);
                                        break;
                                    }
                                    i++;
                                }
                            }

                            if (packet != null) {
                                meshRouter.encryptAndSend(packet, peer2);
                                System.currentTimeMillis();
                                Intrinsics.checkNotNullParameter("senderPeerID", meshRouter.localPeerId);
                            }
                        } else {
                            // Short path: the id and the text are each limited to 255 encoded
                            // bytes.
                            byte[] bytes4 = id.getBytes(Charsets.DEFAULT);
                            Intrinsics.checkNotNullExpressionValue("getBytes(...)", bytes4);
                            byte[] bytes5 = text.getBytes(Charsets.DEFAULT);
                            Intrinsics.checkNotNullExpressionValue("getBytes(...)", bytes5);
                            if (bytes4.length > 255 || bytes5.length > 255) {
                                packet = null;
                            } else {
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                // The id is written as field 0 and the text as field 1, in that
                                // order.
                                MeshCodec3.writeField(byteArrayOutputStream, 0, bytes4);
                                MeshCodec3.writeField(byteArrayOutputStream, 1, bytes5);
                                packet = byteArrayOutputStream.toByteArray();
                            }
                            if (packet != null) {
                                // Prepends a single byte of 1 before encryption.
                                packet = ByteArrays.concat(new byte[]{1}, packet);
                                meshRouter.encryptAndSend(packet, peer2);
                                System.currentTimeMillis();
                                Intrinsics.checkNotNullParameter("senderPeerID", meshRouter.localPeerId);
                            }
                        }
                    }
                    if (hasSession) {
                        MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                        MeshRuntime.updateStatus(entry.getPeer(), entry.getId(), DeliveryState.SENT);
                    }
                    return;
                }
                return;
        }
    }
}
