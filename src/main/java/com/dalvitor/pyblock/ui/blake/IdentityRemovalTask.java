/*
 * Removes one identity request from service.identityRequestsRef by id, records when it was
 * handled, and persists invites; kind 0 additionally builds, signs and sends a reply. Both paths
 * vibrate first when enabled, and then do all their state work inside one block synchronized on
 * service.lock. The list write, the handledTimes update, the reply and persistInvites therefore
 * run in that order, with no interleaving from other code that locks the same object.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.mesh.MeshGroups;

import java.util.ArrayList;
import java.util.Map;

public final class IdentityRemovalTask implements W3.a_2 {

    /**
     * 0 selects the reply path with the waveform vibration; any other value only dismisses the
     * request after a one-shot vibration.
     */
    public final int kind;
    public final com.dalvitor.pyblock.data.mesh.MeshSessionHandle service;
    public final MeshGroups.IdentityRequest request;

    public IdentityRemovalTask(com.dalvitor.pyblock.data.mesh.MeshSessionHandle service,
            MeshGroups.IdentityRequest request, int kind) {
        this.kind = kind;
        this.service = service;
        this.request = request;
    }

    // Kind 0 also answers the request with a signed identity message; other kinds only dismiss it.
    @Override
    public final Object a() {
        String signature = null;
        switch (kind) {
            case 0:
                {
                    com.dalvitor.pyblock.data.mesh.MeshSessionHandle service = this.service;
                    MeshGroups.IdentityRequest request = this.request;
                    // Entries at the same index pair up. The pattern is off for 0 ms, on for 12 ms
                    // at amplitude 120, off for 40 ms, then on for 22 ms at 200. The -1 passed to
                    // createWaveform means the pattern does not repeat.
                    long[] timings = {0L, 12L, 40L, 22L};
                    int[] amplitudes = {0, 120, 0, 200};
                    // Vibration is skipped when androidx.compose.material3.CoreUtils.enabled is false or the device has no vibrator. A
                    // throw from vibrate is passed to a.a_2.q and does not stop the removal.
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    // Holding service.lock keeps the read of the request list, the filtering and
                    // the write back together, so no concurrent edit made under the same lock is
                    // lost between them.
                    synchronized (service.lock) {
                        l4.W_2 pending = service.identityRequestsRef;
                        Iterable value = (Iterable) pending.getValue();
                        // remaining receives each request for which X3.j_2.a(itemId, requestId) is
                        // false. Every entry sharing the id is dropped, duplicates included, and
                        // the list keeps the same contents when none match.
                        ArrayList remaining = new ArrayList<>();
                        for (Object item : value) {
                            if (!X3.j_2.a(((MeshGroups.IdentityRequest) item).getId(), request.getId())) {
                                remaining.add(item);
                            }
                        }
                        pending.getClass();
                        pending.k(null, remaining);
                        Map dismissed = service.handledTimes;
                        String id = request.getId();
                        Object now = service.clock.a();
                        // handledTimes is reassigned to the result of J3.C_2.k0 with an (id, time)
                        // pair from service.clock, keyed by request id.
                        service.handledTimes = J3.C_2.k0(dismissed, new I3.k_2(id, now));
                        service.actionRunner.getClass();
                        com.dalvitor.pyblock.data.mesh.Curve25519Key identity =
                                com.dalvitor.pyblock.data.mesh.MeshRuntime.INSTANCE.loadIdentity();
                        byte[] domainTag = com.dalvitor.pyblock.data.mesh.MeshIdCodec.domainTag;
                        // The payload binds the request id, the requester's pubkey and this
                        // identity's fingerprint. If build returns null, no signature is made and
                        // nothing is sent, but the request is still removed and invites are still
                        // persisted.
                        byte[] payload = com.dalvitor.pyblock.data.mesh.MeshIdCodec.build(request.getId(),
                                request.getPubkey(), identity.fingerprint());
                        if (payload != null) {
                            signature = com.dalvitor.pyblock.data.mesh.SecureUtils.bytesToHex(identity.seal(payload));
                        }
                        if (signature != null) {
                            String responseId = request.getId();
                            String fingerprint = identity.fingerprint();
                            String keyHex = com.dalvitor.pyblock.data.mesh.SecureUtils.bytesToHex(identity.publicKey);
                            service.secondaryRunner.getClass();
                            // Only the nickname is percent-encoded; the id, fingerprint and hex
                            // values are inserted as they are. The message has the shape
                            // pyblock:meshid?res=ID&fp=FP&sk=KEYHEX&nick=NICK&sig=SIGHEX.
                            String message = "pyblock:meshid?res=" + responseId + "&fp=" + fingerprint + "&sk="
                                    + keyHex + "&nick="
                                    + com.dalvitor.pyblock.data.mesh.MeshCodec3.percentEncode(
                                            com.dalvitor.pyblock.data.mesh.MeshRuntime.getNickname())
                                    + "&sig=" + signature;
                            app.dm.MeshPublisher publisher = service.meshPublisher;
                            // Response times are keyed by the requester's pubkey and recorded only
                            // when a publisher exists and sendMessage returns true.
                            if (publisher != null && publisher.sendMessage(message, request.getPubkey())) {
                                Map responded = service.sharedTimes;
                                String pubkey = request.getPubkey();
                                Object sentAt = service.clock.a();
                                service.sharedTimes = J3.C_2.k0(responded, new I3.k_2(pubkey, sentAt));
                            }
                        }
                        // Runs on this path whether or not a reply was built or sent, after the
                        // list and handledTimes have been updated.
                        service.persistInvites();
                    }
                    return I3.B_2.a;
                }
            default:
                {
                    com.dalvitor.pyblock.data.mesh.MeshSessionHandle service = this.service;
                    MeshGroups.IdentityRequest request = this.request;
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    // The dismiss path uses one 14 ms pulse with an amplitude from
                                    // I4.d_2.y(90, 1, 255). Throws are handled as in the reply
                                    // path.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    // The same filtering and handledTimes update as the reply path, followed
                    // directly by persistInvites with no reply.
                    synchronized (service.lock) {
                        l4.W_2 pending = service.identityRequestsRef;
                        Iterable value = (Iterable) pending.getValue();
                        ArrayList remaining = new ArrayList<>();
                        for (Object item : value) {
                            if (!X3.j_2.a(((MeshGroups.IdentityRequest) item).getId(), request.getId())) {
                                remaining.add(item);
                            }
                        }
                        pending.getClass();
                        pending.k(null, remaining);
                        Map dismissed = service.handledTimes;
                        String id = request.getId();
                        Object now = service.clock.a();
                        service.handledTimes = J3.C_2.k0(dismissed, new I3.k_2(id, now));
                        service.persistInvites();
                    }
                    return I3.B_2.a;
                }
        }
    }
}
