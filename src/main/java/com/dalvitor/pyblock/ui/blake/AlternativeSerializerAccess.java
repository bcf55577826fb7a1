/*
 * Supplies the serializer for HousePenalty.Alternative, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.ui.blake;

public final class AlternativeSerializerAccess {
    public final s4.a_2 serializer() {
        return s4.a_2.of(HousePenalty.Alternative.Companion.serializer());
    }
}
