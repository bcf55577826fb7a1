/*
 * Value type keyed by a string id. equals, hashCode and toString all use only sessionId. Two
 * instances with the same id therefore behave as the same key in sets and maps.
 */
package com.dalvitor.pyblock.ui.blake;

/**
 * This represents a collaborative session state
 */
public final class CollabSession extends MeshBase {
    public final String sessionId;

    public CollabSession(String id) {
        super();
        X3.j_2.f("id", id);
        this.sessionId = id;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CollabSession)) {
            return false;
        }
        return X3.j_2.a(this.sessionId, ((CollabSession)other).sessionId);
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CollabSession(id=");
        return Y4.a_2.q(builder, this.sessionId, ")");
    }
}
