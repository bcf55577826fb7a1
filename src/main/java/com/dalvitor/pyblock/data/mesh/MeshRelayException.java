/*
 * Final subtype of MeshException2 that adds nothing beyond the message.
 */
package com.dalvitor.pyblock.data.mesh;

public final class MeshRelayException extends MeshException2 {
    public MeshRelayException(String message) {
        super(message);
    }
}
