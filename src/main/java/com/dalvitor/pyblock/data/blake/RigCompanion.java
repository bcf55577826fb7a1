/*
 * Returns the Rig serializer passed through s4.a_2.of for decoding.
 */
package com.dalvitor.pyblock.data.blake;

public final class RigCompanion {

    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeRentals.Rig.Companion.serializer());
    }
}
