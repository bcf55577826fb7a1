/*
 * Runs one of two deferred mesh jobs, chosen by kind, and reuses the four constructor values
 * differently per kind. Kind 0 retries delivery of a packet envelope held by a MeshRouter. It does
 * so under the router's lock, and only if the envelope is still the one stored for its wrapId and
 * its timestamp and label still match, so a job made stale by later changes does nothing. Any
 * other kind builds a sender key bundle for one peer device in the current group epoch and returns
 * it as a list of frames, or null when a precondition fails.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import app.crypto.PublicKeyHolder;
import app.crypto.RatchetCrypto;
import app.dm.Session;
import app.group.FillRequestFunction;
import app.group.GroupEngine;
import app.group.GroupProtocol;
import app.group.GroupSession;
import app.group.PeerKeyResult;
import app.group.SessionResult;
import app.group.SessionStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import app.canary.ScreenLambda;
import app.group.GroupSession2;
import app.group.Roster;
import app.group.SessionHeader;
import app.util4.Addresses;
import app.util4.SharedHelpers;

public final class MeshJob implements W3.a_2 {
    public final int kind;
    public final Object subject;
    public final Object data;
    public final long timestamp;
    public final Object context;

    /**
     * Argument order differs from field order: subject, data, timestamp, context, then kind. For
     * kind 0 these are the router, the envelope, the expected envelope timestamp and the peer
     * label. For other kinds they are the group client, the peer device id, the frame time and the
     * GroupEngine.
     */
    public MeshJob(Object obj, Object obj2, long j, Object obj3, int i) {
        this.kind = i;
        this.subject = obj;
        this.data = obj2;
        this.timestamp = j;
        this.context = obj3;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                MeshRouter meshRouter = (MeshRouter) this.subject;
                PacketEnvelope packetEnvelope = (PacketEnvelope) this.data;
                long time = this.timestamp;
                String str = (String) this.context;
                synchronized (meshRouter) {
                    if (meshRouter.sessions.get(packetEnvelope.wrapId) == packetEnvelope && packetEnvelope.timestamp == time && X3.j_2.a(packetEnvelope.label, str)) {
                        // The send goes ahead only if the peer is connected and was not already in
                        // ackedIds, since add returns false for a repeat. Otherwise the label is
                        // cleared and the envelope is routed again.
                        if (MeshHelpers.isPeerConnected(str) && packetEnvelope.ackedIds.add(str)) {
                            meshRouter.sendEvent(packetEnvelope, str, meshRouter.now());
                        } else {
                            packetEnvelope.label = null;
                            meshRouter.routeSession(packetEnvelope);
                        }
                    }
                }
                return I3.B_2.a;
            }
            default: {
                ScreenLambda rng = ((GroupEngine) this.context).retryTask;
                GroupSession2 groupClient = (GroupSession2) this.subject;
                byte[] bArr = (byte[]) this.data;
                X3.j_2.f("rng", rng);
                GroupSession groupSession = groupClient.epoch;
                // The bundle is built only when an epoch exists with a hash and a token, the epoch
                // nonce equals this device's id, the target is a different device, and the target
                // belongs to a roster member.
                if (groupSession != null) {
                    byte[] bArr2 = groupSession.hash;
                    if (bArr2 != null && groupSession.hasToken()) {
                        byte[] ownId = groupClient.ownId();
                        if (Arrays.equals(groupSession.nonce, ownId) && !Arrays.equals(bArr, groupClient.ownId())) {
                            int[] sizes = GroupProtocol.BUCKET_SIZES;
                            Roster meta = groupSession.meta;
                            if (GroupProtocol.findMemberForDevice(meta, bArr) != null) {
                                String peerHex = GroupProtocol.toHex(bArr);
                                SessionStore sessionStore = groupClient.keys;
                                Addresses resolveSession = sessionStore.resolveSession(peerHex);
                                if (resolveSession != null) {
                                    // An existing session gives a type 5 header carrying that
                                    // session. A PeerKeyResult gives a type 4 header with the
                                    // peer's speaker and encryption keys, a key pair from the
                                    // p/ek0 secret and an m0 value. Any other result throws
                                    // I3.f_2.
                                    boolean hasSession = resolveSession instanceof SessionResult;
                                    SessionHeader entry;
                                    if (hasSession) {
                                        // Each rng.f call uses its own label (p/n0, p/ek0, p/m0,
                                        // p/bid, p/kb) together with the given length argument.
                                        byte[] n0 = (byte[]) rng.f("p".concat("/n0"), 32);
                                        Session session = ((SessionResult) resolveSession).session;
                                        entry = new SessionHeader(5, bArr, n0, null, null, null, null, session, 120);
                                    } else {
                                        if (!(resolveSession instanceof PeerKeyResult)) {
                                            throw new I3.f_2(0);
                                        }
                                        byte[] n0 = (byte[]) rng.f("p".concat("/n0"), 32);
                                        PeerKeyResult peerKeyResult = (PeerKeyResult) resolveSession;
                                        byte[] speakerKey = GroupProtocol.fromHex(peerKeyResult.speakerKey);
                                        RatchetCrypto ratchetCrypto = RatchetCrypto.INSTANCE;
                                        PublicKeyHolder ephemeralKey = RatchetCrypto.keyPairFromSecret(SharedHelpers.generateSecretKey(rng, "p".concat("/ek0")));
                                        byte[] m0 = (byte[]) rng.f("p".concat("/m0"), 32);
                                        byte[] keyData = peerKeyResult.encryptionKey;
                                        entry = new SessionHeader(4, bArr, n0, speakerKey, keyData, ephemeralKey, m0, null, 128);
                                    }
                                    List list = Z3.a_2.D(entry);
                                    byte[] bArr4 = (byte[]) rng.f("p".concat("/bid"), 16);
                                    X3.t_2 ref = new X3.t_2();
                                    byte[] publicKey = sessionStore.identity.privateKey;
                                    byte[] bArr5 = (byte[]) rng.f("p".concat("/kb"), 32);
                                    FillRequestFunction fn = new FillRequestFunction(rng, ref, 1);
                                    byte[] byteArrays = GroupProtocol.encodeSenderKeyBundle(2, groupClient.identity, meta.epoch, bArr4, publicKey, bArr2, bArr5, list, fn);
                                    // For an existing session, entries cached for this peer are
                                    // passed to saveSessions only after the bundle has been
                                    // encoded, and only if any were cached.
                                    if (hasSession) {
                                        String peer = GroupProtocol.toHex(bArr);
                                        X3.j_2.f("peer", peer);
                                        List pending = (List) sessionStore.sessionCache.remove(peer);
                                        if (pending != null) {
                                            sessionStore.saveSessions(peer, pending);
                                        }
                                    }
                                    // The 16-byte bundle id is recorded by its hex in groupIds,
                                    // and in joinTimes with this job's timestamp.
                                    groupClient.groupIds.add(GroupProtocol.toHex(bArr4));
                                    HashMap joinTimes = groupClient.joinTimes;
                                    String bundleHex = GroupProtocol.toHex(bArr4);
                                    long time = this.timestamp;
                                    joinTimes.put(bundleHex, time);
                                    // The encoded bundle is split into chunks, and each chunk
                                    // becomes one frame, in order, with a label built from p/c and
                                    // its chunk index.
                                    ArrayList chunks = GroupProtocol.splitIntoChunks(bArr4, byteArrays);
                                    ArrayList arrayList = new ArrayList<>(J3.n_2.f0(chunks, 10));
                                    int i = 0;
                                    for (Object next : chunks) {
                                        int i2 = i + 1;
                                        if (i < 0) {
                                            Z3.a_2.d0();
                                            throw null;
                                        }
                                        arrayList.add(groupClient.buildFrame(groupSession, (byte[]) next, time, rng, BlakeHelpers.concatInt(i, "p/c")));
                                        i = i2;
                                    }
                                    return arrayList;
                                }
                            }
                        }
                    }
                }
                return null;
            }
        }
    }
}
