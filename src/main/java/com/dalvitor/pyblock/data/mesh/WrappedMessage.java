/*
 * Immutable record of a wrapped message's peer, wrap id, JSON text and timestamp; wrapId and json
 * are checked non-null at construction, while peer is not checked.
 */
package com.dalvitor.pyblock.data.mesh;

import checks.Checks;

public final class WrappedMessage {
    public final String peer;
    public final String wrapId;
    public final String json;
    public final long timestamp;

    public WrappedMessage(String peer, String wrapId, String json, long timestamp) {
        Checks.checkNotNull("wrapId", wrapId);
        Checks.checkNotNull("json", json);
        this.peer = peer;
        this.wrapId = wrapId;
        this.json = json;
        this.timestamp = timestamp;
    }
}
