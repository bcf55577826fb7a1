/*
 * MeshCodec3 case holding only the reason text; two instances are equal when their reasons match.
 */
package com.dalvitor.pyblock.data.mesh;

import app.format.ComposeHelpers;

public final class Refused extends MeshCodec3 {
    public final String reason;

    public Refused(String str) {
        this.reason = str;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Refused)) {
            return false;
        }
        Refused refused = (Refused) other;
        if (!X3.j_2.a(this.reason, refused.reason)) {
            return false;
        }
        return true;
    }

    /**
     * Calls reason.hashCode directly, so a Refused built with a null reason throws when hashed.
     */
    public int hashCode() {
        return this.reason.hashCode();
    }

    public String toString() {
        return ComposeHelpers.finish(new StringBuilder("Refused(reason="), this.reason, ")");
    }
}
