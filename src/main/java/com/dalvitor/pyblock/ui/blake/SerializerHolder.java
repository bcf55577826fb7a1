/*
 * Returns the result of s4.a_2.of applied to the HousePenalty.Product companion serializer.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SerializerHolder {
    public final s4.a_2 serializer() {
        return s4.a_2.of(HousePenalty.Product.Companion.serializer());
    }
}
