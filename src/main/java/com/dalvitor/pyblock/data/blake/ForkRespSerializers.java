/*
 * Supplies the ForkLineage.Resp companion serializer, wrapped through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class ForkRespSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(ForkLineage.Resp.Companion.serializer());
    }
}
