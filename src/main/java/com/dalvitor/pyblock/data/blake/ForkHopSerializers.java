/*
 * Supplies the ForkLineage.Hop companion serializer, wrapped through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.blake;

public final class ForkHopSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(ForkLineage.Hop.Companion.serializer());
    }
}
