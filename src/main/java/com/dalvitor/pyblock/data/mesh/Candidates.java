/*
 * Immutable pair of a send list and a probe list, with value equality, hashing and a text form
 * built from both lists in that order.
 */
package com.dalvitor.pyblock.data.mesh;

import intrinsics.Intrinsics;
import java.util.List;

public final class Candidates {

    public final List send;

    public final List probe;

    public Candidates(List send, List probe) {
        this.send = send;
        this.probe = probe;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Candidates)) {
            return false;
        }
        Candidates candidates = (Candidates) obj;
        return Intrinsics.areEqual(this.send, candidates.send) && Intrinsics.areEqual(this.probe, candidates.probe);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-based scheme, send first and then probe; unlike equals, it calls
        // hashCode on both lists directly, so neither may be null.
        return this.probe.hashCode() + (this.send.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Candidates(send=" + this.send + ", probe=" + this.probe + ")";
    }
}
