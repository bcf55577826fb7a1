/*
 * Immutable record of a wrap id, a timestamp and a W3.c_2 value; wrapId goes through X3.j_2.f
 * before it is stored.
 */
package com.dalvitor.pyblock.data.mesh;

public final class PeerRecord {
    public final String wrapId;
    public final long timestamp;
    public final W3.c_2 wrap;

    public PeerRecord(String invoiceWrapId, long timestamp, W3.c_2 wrap) {
        X3.j_2.f("wrapId", invoiceWrapId);
        this.wrapId = invoiceWrapId;
        this.timestamp = timestamp;
        this.wrap = wrap;
    }
}
