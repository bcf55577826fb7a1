package com.dalvitor.pyblock.data.mesh;

/**
 * A packet the mesh node sent to one peer, kept for a later resend on that peer's link: the
 * envelope and its encoded frame (null when it is to be encoded again).
 */
public final class MeshLink {
    public final MeshEnvelope envelope;
    public final byte[] encoded;

    public MeshLink(MeshEnvelope envelope, byte[] encoded) {
        this.envelope = envelope;
        this.encoded = encoded;
    }
}
