/*
 * Returns s4.a_2.of applied to the serializer from Carried.Companion.
 */
package com.dalvitor.pyblock.data.mesh;

public final class CarriedCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(Carried.Companion.serializer());
    }
}
