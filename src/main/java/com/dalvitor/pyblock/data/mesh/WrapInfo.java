package com.dalvitor.pyblock.data.mesh;

/**
 * A wrap sent on the mesh and waiting for its answer: the wrap's id, when it was sent (seconds) and
 * the callback of its WrapRecord, handed the answer's status.
 */
public final class WrapInfo {
    public final String wrapId;
    public final long timestamp;
    public final functions.Callback wrap;

    public WrapInfo(String wrapId, long timestamp, functions.Callback wrap) {
        this.wrapId = wrapId;
        this.timestamp = timestamp;
        this.wrap = wrap;
    }
}
