package com.dalvitor.pyblock.data.mesh;

import intrinsics.NullChecks;
import java.util.ArrayList;
import java.util.HashSet;

public final class PacketEnvelope {
    public final ArrayList recipients;
    public final String sender;
    public final HashSet seenIds = new HashSet();
    public final HashSet relayedIds = new HashSet();
    public final HashSet ackedIds = new HashSet();
    public long timestamp;
    public String label;
    public final String json;
    public final String wrapId;

    /**
     * wrapId and json must be non-null, while sender and recipients may be null. timestamp starts
     * at 0, label at null, and all three id sets empty.
     */
    public PacketEnvelope(String wrapId, String json, String sender, ArrayList recipients) {
        NullChecks.checkParameter("wrapId", wrapId);
        NullChecks.checkParameter("json", json);
        this.wrapId = wrapId;
        this.json = json;
        this.sender = sender;
        this.recipients = recipients;
    }
}
