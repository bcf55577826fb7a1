/*
 * Returns BlakeBalanceStore.InFlightFile2's companion serializer, passed through s4.a_2.of on each
 * call.
 */
package com.dalvitor.pyblock.data.blake;

public final class InFlightFile2Serializers {
    public s4.a_2 serializer() {
        return s4.a_2.of(BlakeBalanceStore.InFlightFile2.Companion.serializer());
    }
}
