/*
 * Returns MeshOutbox.Entry's companion serializer passed through s4.a_2.of on every call.
 */
package com.dalvitor.pyblock.data.mesh;

public final class OutboxEntrySerializerHolder {
    public final s4.a_2 serializer() {
        return s4.a_2.of(MeshOutbox.Entry.Companion.serializer());
    }
}
