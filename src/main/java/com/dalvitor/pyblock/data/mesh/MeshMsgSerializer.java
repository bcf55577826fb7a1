package com.dalvitor.pyblock.data.mesh;

public final class MeshMsgSerializer {
    /**
     * Returns the serializer for MeshHistoryCodec$Msg.
     */
    public final s4.a_2 serializer() {
        return MeshHistoryCodec.Msg.MsgSerializer.INSTANCE;
    }
}
