/*
 * Hands GeboSession.State's companion serializer to s4.a_2.of and returns the wrapped result.
 */
package com.dalvitor.pyblock.data.gebo;

public final class GeboStateSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(GeboSession.State.Companion.serializer());
    }

}
