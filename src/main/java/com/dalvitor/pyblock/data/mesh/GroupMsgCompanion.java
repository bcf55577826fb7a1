/*
 * Supplies a serializer built by s4.a_2.of from the GroupMsg serializer.
 */
package com.dalvitor.pyblock.data.mesh;

public final class GroupMsgCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(MeshHistoryCodec.GroupMsg.Companion.serializer());
    }
}
