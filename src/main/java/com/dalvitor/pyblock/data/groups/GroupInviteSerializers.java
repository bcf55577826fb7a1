/*
 * Hands GroupInvite's companion serializer to s4.a_2.of and returns the wrapped result.
 */
package com.dalvitor.pyblock.data.groups;

public final class GroupInviteSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(GroupInvite.Companion.serializer());
    }

}
