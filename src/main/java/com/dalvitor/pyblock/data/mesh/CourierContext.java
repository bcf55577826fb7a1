/*
 * Immutable value holding a peer, a nickname and a nonce, with field-by-field equals, a matching
 * hashCode and a labelled toString.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class CourierContext {

    public final String peer;

    public final String nonce;

    public final String nickname;

    /**
     * Arguments come as peer, nickname, nonce, which is not the order the fields are declared in;
     * swapping nickname and nonce at a call site still compiles.
     */
    public CourierContext(String peer, String nickname, String nonce) {
        this.peer = peer;
        this.nickname = nickname;
        this.nonce = nonce;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourierContext)) {
            return false;
        }
        CourierContext courierContext = (CourierContext) obj;
        if (!X3.j_2.a(this.peer, courierContext.peer) || !X3.j_2.a(this.nickname, courierContext.nickname) || !X3.j_2.a(this.nonce, courierContext.nonce)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // peer and nonce are read with hashCode() directly, so both must be non-null here;
        // nickname goes through BlakeHelpers.hashMix with multiplier 31 before nonce's hash is
        // added.
        int hashCodeHashMix = BlakeHelpers.hashMix(this.peer.hashCode() * 31, 31, this.nickname);
        return this.nonce.hashCode() + hashCodeHashMix;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AddrAsk(peer=");
        sb.append(this.peer);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", nonce=");
        return Y4.a_2.q(sb, this.nonce, ")");
    }
}
