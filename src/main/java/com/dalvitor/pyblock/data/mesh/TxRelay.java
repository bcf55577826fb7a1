/*
 * Value object holding an id, a hex string and an int hop, with equality over all three and a hash
 * that mixes id and hex through BlakeHelpers.hashMix plus the hop's hash.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import org.pelrador.a_2;

public final class TxRelay extends MeshPayload {
    public final String id;
    public final String hex;
    public final int hop;

    /**
     * Unlike TxAck, the hop comes last in the argument list.
     */
    public TxRelay(String str, String str2, int i) {
        this.id = str;
        this.hex = str2;
        this.hop = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TxRelay)) {
            return false;
        }
        TxRelay txRelay = (TxRelay) obj;
        String str = txRelay.id;
        if (!X3.j_2.a(this.id, str)) {
            return false;
        }
        if (!X3.j_2.a(this.hex, txRelay.hex)) {
            return false;
        }
        if (this.hop != txRelay.hop) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // As in TxAck, a null id makes hashCode throw NullPointerException.
        return Integer.hashCode(this.hop) + BlakeHelpers.hashMix(this.id.hashCode() * 31, 31, this.hex);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TxRelay(id=");
        sb.append(this.id);
        sb.append(", hex=");
        sb.append(this.hex);
        sb.append(", hop=");
        return a_2.b(sb, this.hop, ")");
    }
}
