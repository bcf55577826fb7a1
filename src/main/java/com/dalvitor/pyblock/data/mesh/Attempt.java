/*
 * Immutable value that bundles a MeshEnvelope peer with a deadline and a retry count, with nothing
 * checked or derived.
 */
package com.dalvitor.pyblock.data.mesh;

public final class Attempt {

    public final MeshEnvelope peer;

    public final long deadline;

    public final int retries;

    public Attempt(MeshEnvelope peer, long deadline, int retries) {
        this.peer = peer;
        this.deadline = deadline;
        this.retries = retries;
    }
}
