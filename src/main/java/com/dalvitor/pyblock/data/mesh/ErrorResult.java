/*
 * Holds a non-null PeerVerdict as a MeshCodec3 result, with equality, hashing and printing based
 * on it alone.
 */
package com.dalvitor.pyblock.data.mesh;

import intrinsics.NullChecks;

public final class ErrorResult extends MeshCodec3 {
    public final PeerVerdict failure;

    public ErrorResult(PeerVerdict peerVerdict) {
        NullChecks.checkParameter("failure", peerVerdict);
        this.failure = peerVerdict;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        // Compares with ==, so two results are equal only when they hold the same PeerVerdict
        // instance; hashCode stays consistent with that.
        return this.failure == errorResult.failure;
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return "Err(failure=" + this.failure + ")";
    }
}
