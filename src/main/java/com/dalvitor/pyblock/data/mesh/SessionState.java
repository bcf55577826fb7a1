/*
 * Holds a start time fixed at construction and an attribute map that starts empty.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.HashMap;

public final class SessionState {
    public final HashMap attributes;
    public final long startedAt;

    public SessionState(long startedAt) {
        this.startedAt = startedAt;
        this.attributes = new HashMap();
    }
}
