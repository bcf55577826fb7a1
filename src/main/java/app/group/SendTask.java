/*
 * Builds the sender-key bundle of the current epoch for one recipient device, given as hex, and
 * returns it as a list of frames with one frame per chunk. It returns null when the session has no
 * epoch or epoch header, the requested epoch is not current, the epoch has no token, the recipient
 * is this device, the recipient is outside the roster, or no peer keys are stored. On success it
 * also records the bundle id in the session's groupIds, and the id with its expiry in joinTimes.
 */
package app.group;

import app.canary.ScreenLambda;
import app.crypto.PublicKeyHolder;
import app.crypto.RatchetCrypto;
import app.norravio.Snapshot;
import app.util2.CommonUtils;
import app.util4.SharedHelpers;

import functions.ActionCallback;
import runtime.Intrinsics;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the sender-key bundle frames for one recipient device of the
 * current epoch, or returns null when that device can't be served.
 */
public final class SendTask implements ActionCallback {
    public final GroupSession2 session;
    public final String token;
    /**
     * The epoch number the request was made for. If it differs from the roster's epoch, invoke
     * returns null.
     */
    public final long epoch;
    /**
     * The expiry stored against the bundle id and passed into every frame built.
     */
    public final long expiry;
    public final GroupEngine context;

    public SendTask(GroupSession2 session, String token, long epoch, long expiry, GroupEngine context) {
        this.session = session;
        this.token = token;
        this.epoch = epoch;
        this.expiry = expiry;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        byte[] recipient = GroupProtocol.fromHex(this.token);
        ScreenLambda rng = this.context.retryTask;
        GroupSession2 session = this.session;
        Intrinsics.checkNotNullParameter("rng", rng);
        GroupSession epoch = session.epoch;
        if (epoch == null) {
            return null;
        }
        else {
            Snapshot parent = epoch.header;
            if (parent == null) {
                return null;
            }
            else {
                Roster meta = epoch.meta;
                if (meta.epoch != this.epoch) {
                    return null;
                }
                else if (epoch.hasToken() && !Arrays.equals(recipient, session.ownId())) {
                    Object write;
                    // The recipient must be a device of the current roster.
                    if (GroupProtocol.findMemberForDevice(meta, recipient) != null) {
                        String tokenHex = GroupProtocol.toHex(recipient);
                        SessionStore keys = session.keys;
                        PeerKeyResult peer = keys.findPeerKeys(tokenHex);
                        if (peer == null) {
                            return null;
                        }
                        else {
                            // Each random value has its own "r/..." label: 32 bytes for the seed,
                            // salt and kb, 16 for the bundle id, and a key pair made from the
                            // "r/ek0" secret.
                            byte[] seed = (byte[]) rng.f("r".concat("/n0"), 32);
                            byte[] speaker = GroupProtocol.fromHex(peer.speakerKey);
                            PublicKeyHolder ephemeral = RatchetCrypto.keyPairFromSecret(SharedHelpers.generateSecretKey(rng, "r".concat("/ek0")));
                            byte[] salt = (byte[]) rng.f("r".concat("/m0"), 32);
                            // A single header addressed to the recipient carries the peer's
                            // speaker and encryption keys found above.
                            SessionHeader header = new SessionHeader(4, recipient, seed, speaker, peer.encryptionKey, ephemeral, salt, null, 128);
                            List frames = CommonUtils.singletonListOf(header);
                            byte[] delegate = GroupProtocol.compressedPublicKey((byte[]) parent.extra);
                            // The commitment combines the epoch header's timestamp, the compressed
                            // key from its extra field, its delegate field and the group id.
                            byte[] commitment = GroupProtocol.deriveCommitment(parent.timestamp, delegate, (byte[]) parent.delegate, epoch.groupId);
                            byte[] bid = (byte[]) rng.f("r".concat("/bid"), 16);
                            X3.t_2 variant = new X3.t_2();
                            PublicKeyHolder identity = keys.identity;
                            byte[] frameBody = identity.privateKey;
                            byte[] kbBytes = (byte[]) rng.f("r".concat("/kb"), 32);
                            int frameKind = 1;
                            int skippedKeys = 0;
                            FillRequestFunction targets = new FillRequestFunction(rng, variant, skippedKeys);
                            // The bundle has kind 1 and zero skipped keys, and it carries the
                            // session identity, the roster epoch and the bundle id.
                            byte[] frame = GroupProtocol.encodeSenderKeyBundle(frameKind, session.identity, meta.epoch, bid, frameBody, commitment, kbBytes, frames, targets);
                            // The bundle id is recorded before any frame is built, so it stays
                            // registered even if a later buildFrame call throws.
                            session.groupIds.add(GroupProtocol.toHex(bid));
                            HashMap joinTimes = session.joinTimes;
                            String bidHex = GroupProtocol.toHex(bid);
                            long expiry = this.expiry;
                            joinTimes.put(bidHex, Long.valueOf(expiry));
                            ArrayList chunks = GroupProtocol.splitIntoChunks(bid, frame);
                            ArrayList data = new ArrayList();
                            int index = 0;
                            Iterator iterator = chunks.iterator();
                            while (iterator.hasNext()) {
                                byte[] chunk = (byte[]) iterator.next();
                                int next = index + 1;
                                // index can only go negative after int overflow.
                                // throwIndexOverflow reports this, and throw null ensures the loop
                                // never continues.
                                if (index < 0) {
                                    CommonUtils.throwIndexOverflow();
                                    throw null;
                                }
                                // Each tag joins "r/c" with the chunk's position, counting from 0.
                                String tag = BlakeHelpers.labelWithIndex(index, "r/c");
                                data.add(session.buildFrame(epoch, chunk, expiry, rng, tag));
                                index = next;
                            }
                            write = data;
                        }
                    }
                    else {
                        write = null;
                    }
                    return write;
                }
                else {
                    return null;
                }
            }
        }
    }
}
