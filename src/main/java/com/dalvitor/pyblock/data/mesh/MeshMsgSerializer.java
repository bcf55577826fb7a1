/*
 * Exposes the MeshHistoryCodec Msg serializer, passed through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.mesh;

public final class MeshMsgSerializer {
    public final s4.a_2 serializer() {
        return s4.a_2.of(MeshHistoryCodec.Msg.Companion.serializer());
    }
}
