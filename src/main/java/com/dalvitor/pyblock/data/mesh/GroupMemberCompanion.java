/*
 * Supplies a TypeSerializer built by wrapping GroupMember's own serializer.
 */
package com.dalvitor.pyblock.data.mesh;

import serial.TypeSerializer;

public final class GroupMemberCompanion {
    public final TypeSerializer serializer() {
        return new s4.a_2.Of(GroupMember.Companion.serializer());
    }
}
