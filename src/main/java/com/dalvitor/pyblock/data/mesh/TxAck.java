/*
 * Value object holding an id, a status, a reason and a nullable Integer hop count, compared field
 * by field. hashCode mixes id, status and reason through BlakeHelpers.hashMix and adds the hops
 * hash, so equal objects hash equally.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class TxAck extends MeshPayload {
    public final String id;
    public final String status;
    public final Integer hops;
    public final String reason;

    /**
     * The hop count comes first in the argument list, before id, status and reason, unlike the
     * field order.
     */
    public TxAck(Integer num, String str, String str2, String str3) {
        this.id = str;
        this.status = str2;
        this.reason = str3;
        this.hops = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TxAck)) {
            return false;
        }
        TxAck txAck = (TxAck) obj;
        String str = txAck.id;
        if (!X3.j_2.a(this.id, str)) {
            return false;
        }
        if (!X3.j_2.a(this.status, txAck.status)) {
            return false;
        }
        if (!X3.j_2.a(this.reason, txAck.reason)) {
            return false;
        }
        if (!X3.j_2.a(this.hops, txAck.hops)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id.hashCode() is called directly, so a null id throws NullPointerException here; a null
        // hops adds 0.
        int r = BlakeHelpers.hashMix(BlakeHelpers.hashMix(this.id.hashCode() * 31, 31, this.status), 31, this.reason);
        Integer num = this.hops;
        return r + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "TxAck(id=" + this.id + ", status=" + this.status + ", reason=" + this.reason + ", hops=" + this.hops + ")";
    }
}
