/*
 * Sends an address request to a mesh peer and records the pending request. The peer is first
 * looked up among the stored contacts. Only for a known contact does it create a random hex nonce,
 * register that nonce against the peer in MeshRelay.pendingRequests, and post a request text
 * carrying the nonce. The nonce and label are published to pendingState only when postText returns
 * true; otherwise the state is left unchanged.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.PoolPreferences;
import com.dalvitor.pyblock.data.mesh.MeshContactStore;
import com.dalvitor.pyblock.data.mesh.MeshLinks;
import com.dalvitor.pyblock.data.mesh.MeshRelay;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;

import java.util.HashMap;
import java.util.Set;

/**
 * Asks a known mesh peer for an address and, once the request is sent, stores its nonce with the label.
 */
public final class PeerAddressVerifier extends O3.i_2 implements W3.e {

    public final String peer;

    public final String label;

    /**
     * Receives an I3.k_2 of nonce and label after a successful post. It is never cleared here.
     */
    public final v0.U_2 pendingState;

    public PeerAddressVerifier(String peer, String label, v0.U_2 pendingState, M3.c_2 continuation) {
        super(2, continuation);
        this.peer = peer;
        this.label = label;
        this.pendingState = pendingState;
    }

    /**
     * obj is ignored. A fresh instance with the same peer, label and state is bound to the given
     * continuation.
     */
    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new PeerAddressVerifier(this.peer, this.label, this.pendingState, continuation);
    }

    /**
     * Runs the work at once on a new instance. invokeSuspend has no suspension point, so it
     * finishes before unit is returned.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        PeerAddressVerifier verifier = (PeerAddressVerifier) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        verifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        MeshRelay meshRelay = MeshRelay.INSTANCE;
        String peer = this.peer;
        X3.j_2.f("peer", peer);
        MeshContactStore meshContactStore = MeshContactStore.INSTANCE;
        PoolPreferences contact = MeshContactStore.findContact(peer);
        String requestNonce = null;
        if (contact != null) {
            Set set = MeshLinks.STATUSES;
            String nonce = MeshLinks.randomHexId();
            HashMap map = MeshRelay.pendingRequests;
            // The map is reached through MeshRelay, so the write locks on it. The entry is made
            // before the post.
            synchronized (map) {
                map.put(nonce, peer);
            }
            MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
            X3.j_2.f("nonce", nonce);
            // The request text is the fixed prefix followed by the nonce. requestNonce stays null
            // when postText returns false.
            if (MeshRuntime.postText(peer, "pyblock:addr?v=2&c=b2b&req=".concat(nonce))) {
                requestNonce = nonce;
            }
        }
        if (requestNonce != null) {
            this.pendingState.setValue(new I3.k_2(requestNonce, this.label));
        }
        return I3.B_2.a;
    }
}
